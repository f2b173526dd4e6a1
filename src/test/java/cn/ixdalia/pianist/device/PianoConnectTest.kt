package cn.ixdalia.pianist.device

import android.os.Looper.getMainLooper
import cn.ixdalia.pianist.midi.entity.wrap
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.testing.Recorder
import com.clj.fastble.StandInPiano
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J45: the connect screen's scan lists the piano in reach, a tap connects it, and its keys reach the player. */
@RunWith(RobolectricTestRunner::class)
class PianoConnectTest {
    @Test
    fun scannedPianoConnectsAndItsKeysReachThePlayer() {
        PPDeviceHolder.initDeviceHolder()
        StandInPiano.get().setOn(true)
        val found = mutableListOf<BleDevice>()
        DeviceManager.scanBleDevices(object : BleScanCallback() {
            override fun onScanStarted(success: Boolean) {}
            override fun onScanning(bleDevice: BleDevice) { found += bleDevice }
            override fun onScanFinished(scanResultList: List<BleDevice>?) {}
        })
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("MIDI Piano"), found.map { it.name })

        DeviceManager.connectBleDevice(found[0].wrap())
        shadowOf(getMainLooper()).idle()
        assertTrue(DeviceManager.isDeviceConnected())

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
}
