package cn.ixdalia.pianist.settings

import android.app.Activity
import android.os.Looper.getMainLooper
import cn.ixdalia.pianist.activity.QRDecoderActivity
import cn.ixdalia.pianist.model.DeviceViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** The QR scan screen hands a scanned room code back to its caller. */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {

    private fun openScanner(): QRDecoderActivity {
        AppInitializer.initialize()
        // The device view model the base observes, as di's modules declare it.
        loadKoinModules(module { viewModel { DeviceViewModel() } })
        val scan = Robolectric.buildActivity(QRDecoderActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        return scan
    }

    @Test
    fun aBase64RoomCodeComesBackDecoded() {
        val scan = openScanner()
        // Base64 of "琴房.42.7.x.s1" (room, sheet, rhythm, -, server); it holds a "/".
        scan.onQRCodeRead("55C05oi/LjQyLjcueC5zMQ==", null)

        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("琴房.42.7.x.s1", shadowOf(scan).resultIntent.getStringExtra("params"))
        assertTrue(scan.isFinishing)
    }

    @Test
    fun aSecondReadWithinTwoSecondsIsDropped() {
        val scan = openScanner()
        // Five Base64 digits (with a "/") can't be decoded: the screen stays open for another scan...
        scan.onQRCodeRead("ab/cd", null)
        assertFalse(scan.isFinishing)
        // ...and the next read, inside the 2 s window, is ignored.
        scan.onQRCodeRead("plain-room-code", null)
        assertFalse(scan.isFinishing)
    }
}
