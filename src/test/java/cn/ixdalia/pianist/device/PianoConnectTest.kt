package cn.ixdalia.pianist.device

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.activity.DeviceConnectActivity
import cn.ixdalia.pianist.activity.HomeTabActivity
import cn.ixdalia.pianist.fragment.DeviceConnectDialogFragment
import app.util.showDialogSafely
import app.log.PreferenceStore
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.testing.Backend
import cn.ixdalia.pianist.testing.Recorder
import cn.ixdalia.pianist.testing.connectPiano
import cn.ixdalia.pianist.testing.runClockUntil
import cn.ixdalia.pianist.testing.signIn
import cn.ixdalia.pianist.widget.PianoGiftDialog
import org.robolectric.shadows.ShadowDialog
import com.clj.fastble.StandInPiano
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

/** The connect screen's scan lists the piano in reach, a tap connects it, and its keys reach the player. */
@RunWith(RobolectricTestRunner::class)
class PianoConnectTest {
    @get:Rule
    val backend = Backend()

    /** Bluetooth is on and its permissions are granted: a connect screen or dialog scans as it opens. */
    private fun bluetoothOn() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON)
    }

    @Test
    fun scannedPianoConnectsAndItsKeysReachThePlayer() {
        AppInitializer.initialize()
        bluetoothOn()
        StandInPiano.get().setOn(true)
        val screen = Robolectric.buildActivity(DeviceConnectActivity::class.java).setup().get()
        shadowOf(getMainLooper()).idle()
        val list = screen.findViewById<RecyclerView>(R.id.device_rv)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        // The "nothing found" box (its text and permission link inside it) stays hidden while a piano is listed.
        assertFalse(screen.findViewById<View>(R.id.tv_no_device).isShown)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("MIDI Piano", row.findViewById<TextView>(R.id.device_name_tv).text.toString())

        row.findViewById<View>(R.id.connect_tv).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(DeviceManager.isDeviceConnected())
        assertTrue(screen.isFinishing)

        val recorder = Recorder()
        PPDeviceHolder.addMidiMessageReceiver(recorder)
        StandInPiano.get().play(60, 100)
        StandInPiano.get().play(64, 90)
        StandInPiano.get().release(60)
        assertEquals(listOf("on 60 100", "on 64 90", "off 60"), recorder.notes)

        DeviceManager.disconnect()
        shadowOf(getMainLooper()).idle()
        assertFalse(DeviceManager.isDeviceConnected())
    }

    /** The connect dialog (as the player opens it) with Bluetooth on and no piano in reach says that none was found;
     *  its help titles show, and "No piano? Play on the screen" closes it for the on-screen keyboard. */
    @Test
    fun theConnectDialogSaysWhenNoPianoIsFound() {
        AppInitializer.initialize()
        bluetoothOn()
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        DeviceConnectDialogFragment().showDialogSafely(home.supportFragmentManager, "deviceConnect")
        shadowOf(getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val noDevice = dialog.findViewById<TextView>(R.id.tv_no_device)
        assertTrue(noDevice.isShown)
        assertEquals("No device found. Turn on the piano and its Bluetooth, then search again.", noDevice.text.toString())
        for ((id, text) in listOf(R.id.drum_title to "How to connect a drum", R.id.piano_title to "How to connect a piano")) {
            val title = dialog.findViewById<TextView>(id)
            assertTrue(title.isShown)
            assertEquals(text, title.text.toString())
        }
        // Closed by its on-screen choice, it lets its Bluetooth receiver go.
        val onScreen = dialog.findViewById<TextView>(R.id.user_screen_tv)
        assertEquals("No piano? Play on the screen", onScreen.text.toString())
        onScreen.performClick()
        shadowOf(getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        assertTrue(PreferenceStore.getInstance().getBoolean("touchableKeyboardChosen", false))
    }

    /** A piano that answers as the app's own, with the seed's gift serial, opens the gift prompt at home; its confirm takes the gift. */
    @Test
    fun aPianoWithAGiftSerialOpensTheGiftPrompt() {
        AppInitializer.initialize()
        signIn()
        val piano = StandInPiano.get()
        val name = piano.device.name
        // A light piano the backend has a protocol for, which is also one of the app's own.
        piano.setName("SmartKeys")
        piano.setSerial("PP000000000007")
        try {
            Robolectric.buildActivity(HomeTabActivity::class.java).setup()
            connectPiano()
            runClockUntil { ShadowDialog.getLatestDialog() is PianoGiftDialog }
            val prompt = ShadowDialog.getLatestDialog()
            assertTrue("no gift prompt", prompt is PianoGiftDialog && prompt.isShowing)
            prompt.findViewById<View>(R.id.confirm_tv).performClick()
            runClockUntil { prompt.findViewById<TextView>(R.id.tv_title).text.toString() == "Course received" }
            assertEquals("Course received", prompt.findViewById<TextView>(R.id.tv_title).text.toString())
        } finally {
            piano.setName(name)
            piano.setSerial(null)
        }
    }
}
