package cn.ixdalia.pianist.midi.protocol

/**
 * Called just before a piano feature is switched on, to switch off the features it cannot run
 * together with (state in ProtocolStrategyController and the command to the piano). Transposition
 * and the split (double) keyboard exclude each other; the other features exclude nothing.
 */
object ProtocolMutex {

    private val protocol: IDeviceProtocol?
        get() = ProtocolStrategyController.deviceProtocol

    fun setTransposition() {
        if (ProtocolStrategyController.doubleKeyboard) {
            ProtocolStrategyController.doubleKeyboard = false
            protocol?.doubleKeyboardSwitch(false)
        }
    }

    fun doubleKeyboardSwitch() {
        if (ProtocolStrategyController.tranOpen) {
            ProtocolStrategyController.tranOpen = false
            protocol?.setTransposition(0)
        }
    }

    fun percussionSwitch() {}

    fun setChord() {}

    fun metronomeSwitch() {}

    fun rhythmsSwitch() {}

    fun doubleToneSwitch() {}
}
