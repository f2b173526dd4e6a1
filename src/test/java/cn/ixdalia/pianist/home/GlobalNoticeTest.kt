/*
 * Runs the unread-support-reply notice end to end in Robolectric against the Backend rule: a
 * signed-in player submits feedback through UserViewModel, then a bare FragmentActivity hosts
 * PracticeTabFragment. The test waits until the tab's child fragment manager holds a
 * NotifyDialogFragment tagged "notify" whose view exists, taps its notify_iv image, and checks
 * that the next started activity is FeedbackSettingsActivity. The feedback is sent before the tab
 * is added, so the tab's first load can already find the reply.
 */
package cn.ixdalia.pianist.home

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.FeedbackSettingsActivity
import cn.ixdalia.pianist.fragment.NotifyDialogFragment
import cn.ixdalia.pianist.fragment.PracticeTabFragment
import cn.ixdalia.pianist.model.UserViewModel
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.await
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import startup.AppInitializer

/** Notices: an unread reply from support shows as the practice tab's notice, which opens the support chat. */
@RunWith(RobolectricTestRunner::class)
class GlobalNoticeTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun anUnreadSupportReplyIsNoticedOnThePracticeTab() {
        PreferenceStore.getInstance().put("accept_privacy", true)
        AppInitializer.initialize()
        val vm = UserViewModel()
        // The local store is signed out first, so the signIn that follows is the session the
        // feedback is sent under.
        vm.logoutDb()
        signIn()
        // Support answers a question about connecting; the player has not read it yet.
        await(vm.submitFeedbackResult) { vm.submitFeedback(text = "How do I connect my midi keyboard?") }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = PracticeTabFragment()
        // commitNow attaches the tab at once, so its childFragmentManager can be searched straight
        // after.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        var notice: NotifyDialogFragment? = null
        // The notice shows up asynchronously. The safe-call chain keeps the condition false while
        // no "notify" fragment of that type exists or its view is not made yet, and also() saves
        // the fragment into notice for the tap below.
        idleUntil { (tab.childFragmentManager.findFragmentByTag("notify") as? NotifyDialogFragment)?.also { notice = it }?.view != null }

        // notice cannot be null here, because the wait above ends only after it was set.
        notice!!.requireView().findViewById<View>(R.id.notify_iv).performClick()
        assertEquals(FeedbackSettingsActivity::class.java.name, nextStartedActivity()?.component?.className)
    }
}
