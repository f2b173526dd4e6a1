/*
 * Runs the app's launch in Robolectric under the Backend rule. launch() builds SplashActivity and
 * idles the main looper; each test then reads the dialog the splash left or, after more virtual
 * time, the activity it started. The saved "accept_privacy" and "show_guide" preferences pick the
 * path. With none saved, the PrivacyDialog shows: Accept stores accept_privacy and starts
 * NewGuideActivity, while Refuse finishes with no next screen. With both true, the splash starts
 * HomeTabActivity, or HomePadTabActivity under a 1280dp-wide landscape qualifier. The guide and
 * the pad home are then built directly and checked on their own.
 */
package cn.ixdalia.pianist.launch

import android.content.Context
import android.os.Looper.getMainLooper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import app.dialog.PrivacyDialog
import app.log.PreferenceStore
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.HomePadTabActivity
import cn.ixdalia.pianist.activity.HomeTabActivity
import cn.ixdalia.pianist.activity.NewGuideActivity
import cn.ixdalia.pianist.activity.POPWebViewActivity
import cn.ixdalia.pianist.activity.SplashActivity
import cn.ixdalia.pianist.fragment.PracticePadTabFragment
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.nextStartedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The launch, from the splash through the privacy dialog to the guide or home (phone or pad). */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @get:Rule
    val backend = Backend()

    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idle() runs only tasks that are due now, so the tests that expect a move to another
        // screen advance the clock further themselves.
        shadowOf(getMainLooper()).idle()
        return splash
    }

    @Test
    fun firstLaunchShowsPrivacyAndAcceptOpensTheGuide() {
        val splash = launch()
        // getLatestDialog returns the most recently made dialog. The cast fails the test if the
        // splash showed anything other than the privacy dialog.
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        assertTrue(dialog.isShowing)

        // The terms' links open before Accept (the router and the web page's view model start with the app).
        val text = dialog.binding.content.text as Spanned
        // The first clickable span's onClick is called directly with the text view, so only the
        // terms' first link is exercised.
        text.getSpans(0, text.length, ClickableSpan::class.java).first().onClick(dialog.binding.content)
        val page = nextStartedActivity()
        assertEquals(POPWebViewActivity::class.java.name, page?.component?.className)
        // Koin runs for this app (not one an earlier test left), so the page's view model lookup works.
        assertSame(ApplicationProvider.getApplicationContext<Context>(), GlobalContext.get().get<Context>())
        // Building the page from the launched intent checks that it starts under this app's setup;
        // no assertion follows beyond setup not throwing.
        Robolectric.buildActivity(POPWebViewActivity::class.java, page).setup()

        dialog.binding.accept.performClick()
        // One second of virtual time lets the steps that Accept posts with a delay run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(dialog.isShowing)
        // Reading with a default of false means a missing key counts as not accepted.
        assertTrue(PreferenceStore.getInstance().get("accept_privacy", false))
        assertEquals(NewGuideActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusingPrivacyFinishesWithoutGoingOn() {
        val splash = launch()
        (ShadowDialog.getLatestDialog() as PrivacyDialog).binding.refuse.performClick()
        // Two seconds of virtual time give any delayed navigation a chance to fire before the test
        // asserts that none happened.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(splash.isFinishing)
        // Null means the splash started no activity at all.
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(PreferenceStore.getInstance().get("accept_privacy", false))
    }

    @Test
    fun laterLaunchSkipsPrivacyAndGuide() {
        PreferenceStore.getInstance().put("accept_privacy", true)
        // With both flags already true, as for a returning user, the splash must skip the dialog
        // and the guide.
        PreferenceStore.getInstance().put("show_guide", true)
        val splash = launch()
        // Null means no dialog was made during this launch.
        assertNull(ShadowDialog.getLatestDialog())

        // The move to home happens only once the clock runs on, so the second of idling is needed
        // before the check below.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(HomeTabActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun theGuidesLastPageStartsHome() {
        // The guide is built directly rather than through the splash, so no preferences need to be
        // set.
        val guide = Robolectric.buildActivity(NewGuideActivity::class.java).setup().get()
        val pager = guide.findViewById<ViewPager2>(R.id.vp_guide)
        val start = guide.findViewById<View>(R.id.tv_start)
        assertEquals(View.GONE, start.visibility)

        // Page index 4 is the guide's last page, as the test's name requires. Idling lets the
        // pager's page-change handling update the controls.
        pager.currentItem = 4
        shadowOf(getMainLooper()).idle()
        assertEquals(View.VISIBLE, start.visibility)
        // On the last page the skip control tv_jump is hidden and only Start remains.
        assertEquals(View.GONE, guide.findViewById<View>(R.id.tv_jump).visibility)

        start.performClick()
        assertEquals(HomeTabActivity::class.java.name, shadowOf(guide).nextStartedActivity.component?.className)
        assertTrue(guide.isFinishing)
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun laterLaunchOnAPadOpensThePadHome() {
        PreferenceStore.getInstance().put("accept_privacy", true)
        PreferenceStore.getInstance().put("show_guide", true)
        val splash = launch()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomePadTabActivity::class.java.name, next.component?.className)

        val home = Robolectric.buildActivity(HomePadTabActivity::class.java, next).setup().get()
        // 200 ms covers the pad fragment's setup, which runs 100 ms after its view is made.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200))
        val tabs = home.supportFragmentManager.fragments
        // single() throws if the manager holds any number of fragments other than one, so the pad
        // home must attach only the practice tab.
        assertTrue(tabs.single() is PracticePadTabFragment && tabs.single().isVisible)
        // The tab's content fills the left pane, and the detail pane stands beside it.
        val left = home.findViewById<View>(R.id.left_fl_container)
        val right = home.findViewById<View>(R.id.right_fl_container)
        assertTrue(tabs.single().requireView().height > 0 && tabs.single().requireView().height == left.height)
        assertTrue(right.width > 0 && right.height == left.height)
        // getLocationInWindow fills the array with the view's window x and y.
        val l = IntArray(2).also { left.getLocationInWindow(it) }
        val r = IntArray(2).also { right.getLocationInWindow(it) }
        // The right pane starts at or past the left pane's right edge at the same top, so the two
        // panes sit side by side rather than stacked.
        assertTrue(r[0] >= l[0] + left.width && r[1] == l[1])
    }
}
