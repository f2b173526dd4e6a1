package cn.ixdalia.pianist.home

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.log.LogSwitchManager
import app.log.PermissionHelper
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.AboutUsActivity
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.signIn
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import startup.AppInitializer

/** The About screen's hidden log upload, once five taps reveal it, sends the local log files to the app's API host, and leaves that host set. */
@RunWith(RobolectricTestRunner::class)
class AboutLogUploadTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun theLogUploadReachesTheBackendOnTheApiHost() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer.initialize()
        signIn()
        shadowOf(app).grantPermissions(*PermissionHelper.mediaPermissions)

        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // Five taps on the version picture show the upload row and turn local logging on; the screen logs from then on.
        repeat(5) { about.findViewById<View>(R.id.iv_save_file).performClick() }
        assertEquals(true, LogSwitchManager.getInstance(app).isEnabled())
        about.findViewById<View>(R.id.review_update_logs).performClick()

        val done = about.getString(R.string.upload_success)
        idleUntil { ShadowToast.getTextOfLatestToast() == done }
        assertEquals(done, ShadowToast.getTextOfLatestToast())
        assertEquals(backend.baseUrl(), DeviceInfo.getApiHost())
    }
}
