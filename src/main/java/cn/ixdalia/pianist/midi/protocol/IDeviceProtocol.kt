/*
 * Sets the operations a piano protocol must provide: one call for each feature switch or setting,
 * handling of incoming SysEx data, and the links to a PPDevice and to a listener. Implementations
 * build the bytes for each call and send them through the device, and the companion's names go
 * along with them as labels. Incoming data arrives through receiveSystemExclusive and is reported
 * back through OnDeviceProtocolListener.
 */
package cn.ixdalia.pianist.midi.protocol

import cn.ixdalia.pianist.midi.io.device.PPDevice

interface IDeviceProtocol {

    /**
     * Command labels that implementations pass along with the bytes they send. Not every method
     * has one: POPPianoProtocol uses literal strings for setDoubleTone, lightModelSwitch,
     * setTransposition and settingReset.
     */
    companion object {
        const val PROTOCOL_OPEN_COMMAND = "openControl"

        const val PROTOCOL_SET_METRONOME_COMMAND = "setMetronome"
        const val PROTOCOL_SET_METRONOME_VOLUME_COMMAND = "setMetronomeVolume"
        const val PROTOCOL_SET_RHYTHMS_COMMAND = "setRhythms"
        const val PROTOCOL_SET_CHORD_COMMAND = "setChord"
        const val PROTOCOL_SET_TONE_COMMAND = "setTone"
        const val PROTOCOL_SET_TRANSPOSITION_COMMAND = "setTransposition"
        const val PROTOCOL_SET_DOUBLE_KEYBOARD_TONE_COMMAND = "setDoubleKeyboardTone"

        const val PROTOCOL_METRONOME_SWITCH_COMMAND = "metronomeSwitch"
        const val PROTOCOL_RHYTHMS_SWITCH_COMMAND = "rhythmsSwitch"
        const val PROTOCOL_PERCUSSION_SWITCH_COMMAND = "percussionSwitch"
        const val PROTOCOL_SUSTAIN_SWITCH_COMMAND = "sustainSwitch"
        const val PROTOCOL_TRILL_SWITCH_COMMAND = "trillSwitch"
        const val PROTOCOL_DOUBLE_TONE_SWITCH_COMMAND = "doubleToneSwitch"
        const val PROTOCOL_DOUBLE_KEYBOARD_SWITCH_COMMAND = "doubleKeyboardSwitch"

        const val PROTOCOL_KEYBOARD_STRENGTH_SWITCH_COMMAND = "keyboardStrengthSwitch"
        const val PROTOCOL_KEYBOARD_LIGHT_SWITCH_COMMAND = "keyboardLightSwitch"
    }

    /**
     * In POPPianoProtocol the Boolean of each switch method picks the on or off form of the
     * command, and openPianoControl ignores it.
     */
    fun openPianoControl(mayCallback: Boolean)

    fun metronomeSwitch(mayCallback: Boolean)
    fun setMetronome(value: Int)
    fun setMetronomeVolume(value: Int)
    fun setRhythms(value: Int)
    fun setRhythmsVolume(value: Int)
    fun setTone(value: Int)
    fun setChord(value: Int)
    fun setDoubleKeyboardTone(value: Int)

    fun rhythmsSwitch(mayCallback: Boolean)
    fun percussionSwitch(mayCallback: Boolean)
    fun sustainSwitch(mayCallback: Boolean)
    fun trillSwitch(mayCallback: Boolean)
    fun doubleToneSwitch(mayCallback: Boolean)
    fun doubleKeyboardSwitch(mayCallback: Boolean)
    fun keyboardStrengthSwitch(mayCallback: Boolean)

    fun lightModelSwitch(value: Int)

    fun setDoubleTone(value: Int)
    fun setTransposition(value: Int)

    /**
     * Takes a raw SysEx message from the device. The implementation parses it and tells the
     * listener what it found.
     */
    fun receiveSystemExclusive(msg: ByteArray)

    fun setKeyboardStrength(value: Int)
    fun settingReset()

    /**
     * Must be called before any sending method in POPPianoProtocol, where the device is a lateinit
     * property.
     */
    fun setPPDevice(pdevice: PPDevice)
    /**
     * The parameter is nullable, so passing null removes the current listener.
     */
    fun setOnDeviceProtocolListener(onDeviceProtocolListener: OnDeviceProtocolListener?)
    fun sendMidiMessage(msg: ByteArray)

    /**
     * Each method has an empty default body, so a listener overrides only the events it needs.
     */
    interface OnDeviceProtocolListener {
        fun onOpenPianoControl() {}
        fun onDeviceReceive(msg: ByteArray) {}
        fun sendMidiMessage(msg: ByteArray) {}
        fun onDeviceComponentCountChanged(count: Int) {}
    }
}
