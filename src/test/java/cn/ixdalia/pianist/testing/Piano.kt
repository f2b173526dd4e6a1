package cn.ixdalia.pianist.testing

import android.os.Looper.getMainLooper
import cn.ixdalia.pianist.midi.MidiMessageReceiver
import cn.ixdalia.pianist.midi.entity.wrap
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import com.clj.fastble.StandInPiano
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Switches the stand-in piano on, scans for it and connects the first one found, as the connect screen does. */
fun connectPiano() {
    StandInPiano.get().setOn(true)
    val found = mutableListOf<BleDevice>()
    DeviceManager.scanBleDevices(object : BleScanCallback() {
        override fun onScanStarted(success: Boolean) {}
        override fun onScanning(bleDevice: BleDevice) { found += bleDevice }
        override fun onScanFinished(scanResultList: List<BleDevice>?) {}
    })
    shadowOf(getMainLooper()).idle()
    DeviceManager.connectBleDevice(found[0].wrap())
    shadowOf(getMainLooper()).idle()
    assertTrue(DeviceManager.isDeviceConnected())
}

/** Connects the stand-in under a drum's name (a drum is told apart by its name), as [connectPiano] does; its name is put back after. */
fun connectDrum() {
    val name = StandInPiano.get().device.name
    StandInPiano.get().setName("POP Conga MIDI")
    try {
        connectPiano()
    } finally {
        StandInPiano.get().setName(name)
    }
}

/** Keeps the notes that reach it from the device holder, as "on <note> <velocity>" and "off <note>". */
class Recorder : MidiMessageReceiver {
    val notes = mutableListOf<String>()
    override fun receiveLog(log: String?) {}
    override fun receiveNoteOn(note: Byte, velocity: Byte, channel: Byte) { notes += "on $note $velocity" }
    override fun receiveNoteOff(note: Byte, channel: Byte) { notes += "off $note" }
    override fun receiveNoteOnnew(note: Byte, velocity: Byte, channel: Byte) {}
    override fun receiveNoteOffnew(note: Byte, channel: Byte) {}
}
