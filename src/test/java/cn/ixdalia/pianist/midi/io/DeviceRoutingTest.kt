/*
 * Robolectric tests of how DeviceManager, BleConnector and PPDeviceHolder pass connection state
 * and incoming MIDI along. The first test starts with no device: it records the listener callbacks
 * of a scan that finds nothing and checks that the phone device stays current. The two BLE tests
 * open a BlePPNewDevice through BleConnector's listener, feed raw packets into it, and compare the
 * notes a Recorder gets through PPDeviceHolder. Both BLE tests end with disconnect.
 */
package cn.ixdalia.pianist.midi.io

import android.os.Looper.getMainLooper
import cn.ixdalia.pianist.midi.io.device.BleConnector
import cn.ixdalia.pianist.midi.io.device.BlePPNewDevice
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.EmptyPPDevice
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.testing.Recorder
import com.clj.fastble.data.BleDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import startup.AppInitializer

@RunWith(RobolectricTestRunner::class)
class DeviceRoutingTest {
    /**
     * Collects listener callbacks as strings in arrival order, so a test can compare the whole
     * sequence at once; a close also records whether the closed device is an EmptyPPDevice, giving
     * for example "closed true".
     */
    private class StateRecorder : OnDeviceConnectStateListener {
        val states = mutableListOf<String>()
        override fun onConnecting() { states += "connecting" }
        override fun onDeviceOpen(ppDevice: PPDevice) { states += "open" }
        override fun onDeviceClosed(ppDevice: PPDevice?, unexpected: Boolean, reason: String?) {
            states += "closed ${ppDevice is EmptyPPDevice}"
        }
    }

    @Test
    fun noDevicePresent() {
        val states = StateRecorder()
        DeviceManager.addOnDeviceConnectStateListener(states)

        assertFalse(DeviceManager.isDeviceConnected())
        // Before any connection, the connecting slot holds an EmptyPPDevice rather than null.
        assertTrue(DeviceManager.getConnectingDevice() is EmptyPPDevice)
        assertNull(DeviceManager.getDeviceInfo())
        assertNull(DeviceManager.getDeviceProtocol())

        // Auto-connect finds no USB device and no BLE piano: the phone device stays in place.
        DeviceManager.scanAndConnect()
        // Runs the work posted to the main looper, so the scan's callbacks reach the recorder
        // before the assertions below.
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("connecting", "closed true"), states.states)
        assertFalse(DeviceManager.isDeviceConnected())
        assertSame(DeviceManager.phoneDevice, DeviceManager.getConnectingDevice())
    }

    @Test
    fun notesFromBlePianoReachHolderListeners() {
        // Runs before BleConnector's listener is read below; that listener is dereferenced with !!
        // and so must be set by then.
        AppInitializer.initialize()
        val recorder = Recorder()
        PPDeviceHolder.addMidiMessageReceiver(recorder)

        // The piano's notifications have started: BleConnector reports it open.
        val piano = BlePPNewDevice(BleDevice("Piano", "00:11:22:33:44:55"))
        // Calls the connector's listener directly, as the connector does when the piano's
        // notifications start, so no BLE stack is involved.
        BleConnector.onDeviceConnectStateListener!!.onDeviceOpen(piano)
        assertTrue(DeviceManager.isDeviceConnected())
        assertSame(piano, PPDeviceHolder.device())

        // BLE-MIDI: note on E4, running-status note on G4, then note off E4
        piano.incomingData(byteArrayOf(0x80.toByte(), 0x80.toByte(), 0x90.toByte(), 64, 100, 67, 90,
            0x81.toByte(), 0x80.toByte(), 64, 0))
        // In the packet, 67 90 has no status byte and reuses the preceding 0x90. The 0x81 is a
        // timestamp byte, so 0x80 64 0 becomes note off E4, which the recorder lists as "off 64"
        // with no velocity.
        assertEquals(listOf("on 64 100", "on 67 90", "off 64"), recorder.notes)

        DeviceManager.disconnect()
        assertFalse(DeviceManager.isDeviceConnected())
        // After disconnect, the holder falls back to the very instance held in
        // DeviceManager.phoneDevice.
        assertSame(DeviceManager.phoneDevice, PPDeviceHolder.device())
    }

    @Test
    fun everyMessageOfABareMidiPacketReachesHolderListeners() {
        AppInitializer.initialize()
        val recorder = Recorder()
        PPDeviceHolder.addMidiMessageReceiver(recorder)
        val piano = BlePPNewDevice(BleDevice("Piano", "00:11:22:33:44:55"))
        BleConnector.onDeviceConnectStateListener!!.onDeviceOpen(piano)

        // Bare MIDI, no BLE-MIDI header: note on C4, then note off E4, in one packet
        piano.incomingData(byteArrayOf(0x90.toByte(), 60, 100, 0x80.toByte(), 64, 0))
        // The packet has no header byte and starts directly with status 0x90, so it parses as
        // plain MIDI: 0x90 60 100, then 0x80 64 0. Both messages must arrive, not only the first.
        assertEquals(listOf("on 60 100", "off 64"), recorder.notes)
        DeviceManager.disconnect()
    }
}
