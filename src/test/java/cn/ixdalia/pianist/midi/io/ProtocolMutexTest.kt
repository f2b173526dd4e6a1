/*
 * Checks that ProtocolMutex.setTransposition turns the double keyboard mode off through
 * ProtocolStrategyController. The test configures the controller with a RecordingPiano and expects
 * exactly one switch command. A second call with the mode already off must send nothing. The
 * controller is shared state, so it is released after each test.
 */
package cn.ixdalia.pianist.midi.io

import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.midi.protocol.ProtocolMutex
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProtocolMutexTest {
    /** A piano that keeps the commands the app sends it. */
    private class RecordingPiano : PPDevice() {
        /**
         * Each entry is the tag, a space, then every byte as two-digit uppercase hex, for example
         * "tag 80 80 F0 04 00 7B 7F F7".
         */
        val commands = mutableListOf<String>()
        override fun sendMidiCommand(bytes: ByteArray, tag: String?) {
            commands += "$tag " + bytes.joinToString(" ") { "%02X".format(it) }
        }
        override fun sendMidiMessage(command: Int, data: Int) {}
        override fun sendMidiMessage(command: Int, data1: Int, data2: Int) {}
        override fun sendMidiSystemExclusive(bytes: ByteArray) {}
    }

    /**
     * Releases the controller's configuration after each test, so this piano and its flag do not
     * carry over into another test.
     */
    @After
    fun release() = ProtocolStrategyController.release()

    @Test
    fun transpositionSwitchesTheSplitKeyboardOff() {
        val piano = RecordingPiano()
        ProtocolStrategyController.configProtocol(true, piano)
        ProtocolStrategyController.doubleKeyboard = true

        ProtocolMutex.setTransposition()

        assertFalse(ProtocolStrategyController.doubleKeyboard)
        assertEquals(
            listOf("${IDeviceProtocol.PROTOCOL_DOUBLE_KEYBOARD_SWITCH_COMMAND} 80 80 F0 04 00 7B 7F F7"),
            piano.commands
        )
        // Nothing to switch off: nothing is sent.
        ProtocolMutex.setTransposition()
        // The second call leaves the flag off and sends nothing, so the list still holds the
        // single switch command.
        assertEquals(1, piano.commands.size)
    }
}
