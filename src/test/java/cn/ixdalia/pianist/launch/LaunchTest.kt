package cn.ixdalia.pianist.launch

import android.os.Looper.getMainLooper
import app.dialog.PrivacyDialog
import app.log.PreferenceStore
import cn.ixdalia.pianist.activity.HomeTabActivity
import cn.ixdalia.pianist.activity.NewGuideActivity
import cn.ixdalia.pianist.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** J1: the launch, from the splash through the privacy dialog to the guide or home. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    private fun launch(): SplashActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        return splash
    }

    @Test
    fun firstLaunchShowsPrivacyAndAcceptOpensTheGuide() {
        val splash = launch()
        val dialog = ShadowDialog.getLatestDialog() as PrivacyDialog
        assertTrue(dialog.isShowing)

        dialog.binding.accept.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertFalse(dialog.isShowing)
        assertTrue(PreferenceStore.getInstance().get("accept_privacy", false))
        assertEquals(NewGuideActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun refusingPrivacyFinishesWithoutGoingOn() {
        val splash = launch()
        (ShadowDialog.getLatestDialog() as PrivacyDialog).binding.refuse.performClick()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertFalse(PreferenceStore.getInstance().get("accept_privacy", false))
    }

    @Test
    fun laterLaunchSkipsPrivacyAndGuide() {
        PreferenceStore.getInstance().put("accept_privacy", true)
        PreferenceStore.getInstance().put("show_guide", true)
        val splash = launch()
        assertNull(ShadowDialog.getLatestDialog())

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(HomeTabActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
