/*
 * Sets the server's latest version above the app's own, then taps the about screen's update button
 * and waits for CheckVersionDialog. The dialog's title must name the newer version. Tapping
 * download must start an ACTION_VIEW intent whose URL ends with that version's apk path.
 */
package cn.ixdalia.pianist.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.dialog.CheckVersionDialog
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.AboutUsActivity
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.idleUntil
import cn.ixdalia.pianist.testing.touchOnScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import startup.AppInitializer

/** The about screen's update check offers a newer version the server names and links its download. */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun aNewerVersionOnTheServerIsOfferedForDownload() {
        AppInitializer.initialize()
        backend.server.setLatestVersion("8.3.0") // the app is 8.2.5
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()

        about.findViewById<View>(R.id.update_tv).performClick()
        // The version check answers asynchronously, so the test polls until the dialog appears.
        idleUntil { ShadowDialog.getLatestDialog() is CheckVersionDialog }

        val dialog = ShadowDialog.getLatestDialog() as CheckVersionDialog
        assertTrue(dialog.isShowing)
        assertEquals("Version 8.3.0 is out", dialog.findViewById<TextView>(R.id.title_tv).text.toString())
        // Uses a simulated on-screen touch rather than `performClick`, so the view must actually
        // be showing to receive it.
        touchOnScreen(dialog.findViewById(R.id.download_tv))
        // The download is handed off as a view intent for its URL, which is recorded on the about
        // screen's shadow.
        val download = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertTrue(download.dataString!!.endsWith("/files/upload/app-8.3.0.apk"))
    }
}
