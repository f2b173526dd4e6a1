/*
 * Checks that logging out from the Mine screen clears the stored user and finishes an account
 * settings screen opened earlier. Screens are opened the way the app opens them, through ARouter
 * navigation. The started intent is taken from Robolectric and its activity is built through
 * setup. After logout is confirmed, the test runs loopers until settings is finishing.
 */
package cn.ixdalia.pianist.repository

import account.UserManager
import android.app.Activity
import android.view.View
import app.router.PopRouter
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.nextStartedActivity
import cn.ixdalia.pianist.testing.signIn
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer

/** Signing out on the Mine screen clears the stored user and closes the open account screens. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    /**
     * Declared through the getter so JUnit applies the rule around each test.
     */
    @get:Rule
    val backend = Backend()

    /**
     * Under Robolectric, navigation only records the started intent; nextStartedActivity returns
     * it, and its component names the class to build. setup takes the activity through create,
     * start and resume. If nothing was started, the !! throws.
     */
    private fun open(path: String): Activity {
        ARouter.getInstance().build(path).navigation()
        val intent = nextStartedActivity()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun signingOutClosesTheAccountSettings() {
        // Initialisation comes before any ARouter navigation in this test.
        AppInitializer.initialize()
        signIn()
        // Settings is opened first, so it is still open beneath Mine when the logout happens.
        val settings = open(PopRouter.PATH_ACCOUNT_SETTING)
        val mine = open(PopRouter.PATH_MINE)

        mine.findViewById<View>(R.id.logout_tv).performClick()
        // The latest dialog is the confirmation opened by the logout click; confirming it performs
        // the logout.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_tv).performClick()
        // Closing settings is not immediate, so the loopers are run until it is finishing.
        idleUntil { settings.isFinishing }

        assertTrue(settings.isFinishing)
        assertNull(UserManager.getUser())
    }
}
