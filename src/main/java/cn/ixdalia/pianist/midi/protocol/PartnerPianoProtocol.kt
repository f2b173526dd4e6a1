package cn.ixdalia.pianist.midi.protocol

import cn.ixdalia.pianist.midi.io.device.PPDevice

/**
 * The protocol of a partner (non-POP) piano: it has no app-control command set, so only what
 * plain MIDI can say reaches it (tone as a program change, sustain as the damper pedal), as plain
 * MIDI messages that the device frames for its link (a BLE-MIDI header, a USB packet). The
 * POP-only features (metronome, rhythms, chords, double tone, key strength, lights) send nothing.
 * Incoming system exclusive messages still reach the listener.
 */
class PartnerPianoProtocol : IDeviceProtocol {

    private lateinit var device: PPDevice
    private var onDeviceProtocolListener: IDeviceProtocol.OnDeviceProtocolListener? = null

    override fun setPPDevice(pdevice: PPDevice) {
        device = pdevice
    }

    override fun setOnDeviceProtocolListener(onDeviceProtocolListener: IDeviceProtocol.OnDeviceProtocolListener?) {
        this.onDeviceProtocolListener = onDeviceProtocolListener
    }

    override fun receiveSystemExclusive(msg: ByteArray) {
        onDeviceProtocolListener?.onDeviceReceive(msg)
    }

    override fun sendMidiMessage(msg: ByteArray) {
        device.sendMidiCommand(msg, "sendMidiMessage")
    }

    override fun setTone(value: Int) {
        device.sendMidiMessage(0xC0, value)
    }

    /** Damper pedal (control change 64) on or off. */
    override fun sustainSwitch(mayCallback: Boolean) {
        device.sendMidiMessage(0xB0, 64, if (mayCallback) 127 else 0)
    }

    override fun openPianoControl(mayCallback: Boolean) {}
    override fun metronomeSwitch(mayCallback: Boolean) {}
    override fun setMetronome(value: Int) {}
    override fun setMetronomeVolume(value: Int) {}
    override fun setRhythms(value: Int) {}
    override fun setRhythmsVolume(value: Int) {}
    override fun setChord(value: Int) {}
    override fun setDoubleKeyboardTone(value: Int) {}
    override fun rhythmsSwitch(mayCallback: Boolean) {}
    override fun percussionSwitch(mayCallback: Boolean) {}
    override fun trillSwitch(mayCallback: Boolean) {}
    override fun doubleToneSwitch(mayCallback: Boolean) {}
    override fun doubleKeyboardSwitch(mayCallback: Boolean) {}
    override fun keyboardStrengthSwitch(mayCallback: Boolean) {}
    override fun lightModelSwitch(value: Int) {}
    override fun setDoubleTone(value: Int) {}
    override fun setTransposition(value: Int) {}
    override fun setKeyboardStrength(value: Int) {}
    override fun settingReset() {}
}
