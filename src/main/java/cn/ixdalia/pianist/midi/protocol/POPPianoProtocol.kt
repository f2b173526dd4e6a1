/*
 * Builds the byte frames for one kind of piano, sends them through a PPDevice and reads incoming
 * SysEx replies. Most frames are START_PROTOCOL_BYTES, then 0xF0 and a four-byte body, then 0xF7.
 * Some bodies are fixed arrays and others are built from a feature byte and a value. Replies go
 * from receiveSystemExclusive to parseReceiveCommand and then to the listener. The only reply it
 * recognises is the confirmation of app control. setPPDevice must run before any send, or the
 * lateinit device throws UninitializedPropertyAccessException.
 */
package cn.ixdalia.pianist.midi.protocol

import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDevice
import bleutils.HexUtils
import log.Logger

class POPPianoProtocol: IDeviceProtocol {

    private lateinit var device: PPDevice
    private var onDeviceProtocolListener: IDeviceProtocol.OnDeviceProtocolListener? = null

    /**
     * Prefix added to the front of every outgoing frame except setTone's, and required at the
     * start of any reply that parseReceiveCommand accepts.
     */
    private val START_PROTOCOL_BYTES: ByteArray = byteArrayOf(-128, -128)

    private val COMMAND_PROTOCOL_BYTES: Byte = 0xF0.toByte()
    private val COMMAND_OPEN_BYTE: Byte = 0x7E.toByte()
    private val COMMAND_CLOSE_BYTE: Byte = 0x7F.toByte()

    private val END_PROTOCOL_BYTE: Byte = 0xF7.toByte()

    /**
     * Number of bytes after the 0xF0 marker that parseReceiveCommand compares with
     * CONTROL_COMMAND_RECEIVE.
     */
    private val COMMAND_SIZE = 4

    /**
     * Each fixed body has the form 0xF0, feature byte, switch byte, second feature byte, last
     * byte. The two feature bytes add up to 0x7F (0x0C + 0x73), and the last byte is the switch
     * byte xor 0x7F, which gives 0x7E for 0x01 and 0x7F for 0x00.
     */
    private val CONTROL_COMMAND = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x0C, 0x01, 0x73,
        COMMAND_OPEN_BYTE
    )
    /**
     * No 0xF0 here, because the parser slices the reply after the marker before it compares; 0x1C
     * + 0x63 is again 0x7F.
     */
    private val CONTROL_COMMAND_RECEIVE = byteArrayOf(
        0x1C, 0x01, 0x63,
        COMMAND_OPEN_BYTE
    )

    private val STRENGTH_COMMAND_OPEN = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x02, 0x01, 0x7D,
        COMMAND_OPEN_BYTE
    )
    private val STRENGTH_COMMAND_CLOSE = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x02, 0x00, 0x7D,
        COMMAND_CLOSE_BYTE
    )

    private val DOUBLE_TONE_COMMAND_OPEN = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x03, 0x01, 0x7C,
        COMMAND_OPEN_BYTE
    )
    private val DOUBLE_TONE_COMMAND_CLOSE = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x03, 0x00, 0x7C,
        COMMAND_CLOSE_BYTE
    )

    /**
     * Only an off form exists; positive transpositions are built by createParamsCommand.
     */
    private val TRANSPOSITION_COMMAND_CLOSE = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x08, 0x00, 0x77,
        COMMAND_CLOSE_BYTE
    )

    private val DOUBLE_KEYBOARD_COMMAND_OPEN = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x04, 0x01, 0x7B,
        COMMAND_OPEN_BYTE
    )
    private val DOUBLE_KEYBOARD_COMMAND_CLOSE = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x04, 0x00, 0x7B,
        COMMAND_CLOSE_BYTE
    )

    private val SUSTAIN_COMMAND_OPEN = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x09, 0x01, 0x76,
        COMMAND_OPEN_BYTE
    )
    private val SUSTAIN_COMMAND_CLOSE = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x09, 0x00, 0x76,
        COMMAND_CLOSE_BYTE
    )

    private val TRILL_COMMAND_OPEN = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x0A, 0x01, 0x75,
        COMMAND_OPEN_BYTE
    )
    private val TRILL_COMMAND_CLOSE = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x0A, 0x00, 0x75,
        COMMAND_CLOSE_BYTE
    )

    private val SETTING_RESET_COMMAND = byteArrayOf(
        COMMAND_PROTOCOL_BYTES,
        0x20, 0x01, 0x5F,
        COMMAND_OPEN_BYTE
    )

    /**
     * A five-byte body gives an eight-byte frame (2 + 5 + 1), which is the minimum length
     * parseReceiveCommand accepts for replies.
     */
    private fun createCommand(command: ByteArray): ByteArray {
        return START_PROTOCOL_BYTES + command + END_PROTOCOL_BYTE
    }

    /**
     * Example: metronomeSwitch(true) passes 0x06, 0x79, 0x01, giving START + F0 06 01 79 7E F7,
     * because 0x01 xor 127 = 0x7E. A value above 127 wraps in toByte(): 300 becomes 44, and 44 xor
     * 127 gives 83.
     */
    private fun createParamsCommand(command1: Byte, command2: Byte, params: Byte): ByteArray {
        return START_PROTOCOL_BYTES + byteArrayOf(
            COMMAND_PROTOCOL_BYTES, command1, params, command2, (params.toInt() xor 127).toByte()
        ) + END_PROTOCOL_BYTE
    }

    override fun receiveSystemExclusive(msg: ByteArray) {
        parseReceiveCommand(msg, START_PROTOCOL_BYTES, byteArrayOf(COMMAND_PROTOCOL_BYTES))
    }

    override fun setPPDevice(pdevice: PPDevice) {
        device = pdevice
    }
    override fun setOnDeviceProtocolListener(onDeviceProtocolListener: IDeviceProtocol.OnDeviceProtocolListener?) {
        this.onDeviceProtocolListener = onDeviceProtocolListener
    }
    /**
     * Empty in this protocol: outgoing bytes go through device.sendMidiCommand instead.
     */
    override fun sendMidiMessage(msg: ByteArray) {}

    /**
     * 开启 APP 控制
     */
    override fun openPianoControl(mayCallback: Boolean) {
        // Nothing is sent while DeviceManager already reports control as open; mayCallback is not
        // used.
        if (DeviceManager.isOpenPianoControl) {
            return
        }
        device.sendMidiCommand(
            createCommand(CONTROL_COMMAND),
            "openPianoControl"
        )
    }

    /**
     * Uses the same feature bytes as setMetronome, so switching on sends the same frame as
     * setMetronome(1), and switching off the same frame as setMetronome(0).
     */
    override fun metronomeSwitch(mayCallback: Boolean) {
        device.sendMidiCommand(
            createParamsCommand(0x06, 0x79, if (mayCallback) 0x01 else 0x00),
            IDeviceProtocol.PROTOCOL_METRONOME_SWITCH_COMMAND
        )
    }

    /**
     * 切换节奏器
     */
    override fun rhythmsSwitch(mayCallback: Boolean) {
        device.sendMidiCommand(
            createParamsCommand(0x0B, 0x74, if (mayCallback) 0x01 else 0x00),
            IDeviceProtocol.PROTOCOL_RHYTHMS_SWITCH_COMMAND
        )
    }
    /**
     * 切换打击乐
     */
    override fun percussionSwitch(mayCallback: Boolean) {}

    override fun setMetronome(value: Int) {
        device.sendMidiCommand(
            createParamsCommand(0x06, 0x79, value.toByte()),
            IDeviceProtocol.PROTOCOL_SET_METRONOME_COMMAND
        )
    }
    /**
     * 设置和声值
     */
    override fun setChord(value: Int) {
        device.sendMidiCommand(
            createParamsCommand(0x07, 0x78, value.toByte()),
            IDeviceProtocol.PROTOCOL_SET_CHORD_COMMAND
        )
    }
    /**
     * 设置音色
     */
    override fun setTone(value: Int) {
        // This is a bare two-byte MIDI Program Change on channel 1, not wrapped in
        // START_PROTOCOL_BYTES or 0xF7; value should fit 0..127 to be a valid MIDI data byte.
        device.sendMidiCommand(
            byteArrayOf(0xC0.toByte(), value.toByte()),
            IDeviceProtocol.PROTOCOL_SET_TONE_COMMAND
        )
    }
    /**
     * 设置采样值
     */
    override fun setDoubleTone(value: Int) {
        device.sendMidiCommand(
            createParamsCommand(0x0E, 0x71, value.toByte()),
            "setDoubleTone"
        )
    }
    /**
     * Same frame layout as setChord, but with feature bytes 0x0D and 0x72.
     */
    override fun setDoubleKeyboardTone(value: Int) {
        device.sendMidiCommand(
            createParamsCommand(0x0D, 0x72, value.toByte()),
            IDeviceProtocol.PROTOCOL_SET_DOUBLE_KEYBOARD_TONE_COMMAND
        )
    }
    /**
     * Empty, like setRhythmsVolume and setKeyboardStrength: no volume or strength value is sent by
     * this protocol.
     */
    override fun setMetronomeVolume(value: Int) {}
    /**
     * Shares its feature bytes with rhythmsSwitch, so setRhythms(1) and rhythmsSwitch(true) send
     * the same frame.
     */
    override fun setRhythms(value: Int) {
        device.sendMidiCommand(
            createParamsCommand(0x0B, 0x74, value.toByte()),
            IDeviceProtocol.PROTOCOL_SET_RHYTHMS_COMMAND
        )
    }
    override fun setRhythmsVolume(value: Int) {}


    /**
     * 六声双件切换
     */
    override fun doubleToneSwitch(mayCallback: Boolean) {
        device.sendMidiCommand(
            createCommand(if (mayCallback) DOUBLE_TONE_COMMAND_OPEN else DOUBLE_TONE_COMMAND_CLOSE),
            IDeviceProtocol.PROTOCOL_DOUBLE_TONE_SWITCH_COMMAND
        )
    }

    /**
     * 键盘力度开关
     */
    override fun keyboardStrengthSwitch(mayCallback: Boolean) {
        device.sendMidiCommand(
            createCommand(if (mayCallback) STRENGTH_COMMAND_OPEN else STRENGTH_COMMAND_CLOSE),
            IDeviceProtocol.PROTOCOL_KEYBOARD_STRENGTH_SWITCH_COMMAND
        )
    }

    override fun setKeyboardStrength(value: Int) {}

    /**
     * 设置设备 灯光灵敏度
     */
    override fun lightModelSwitch(value: Int) {
        // Only sent when DeviceManager.isMpDevice is set. The body is built inline: 0xF0, 0x26,
        // the value, then a fixed 0x80 with no fifth byte, so this frame is one byte shorter than
        // the others.
        if (!DeviceManager.isMpDevice) {
            return
        }
        device.sendMidiCommand(
            START_PROTOCOL_BYTES + byteArrayOf(
                COMMAND_PROTOCOL_BYTES,
                0x26, value.toByte(), 0x80.toByte()
            ) + END_PROTOCOL_BYTE,
            "lightModelSwitch"
        )
    }
    /**
     * Sends one fixed frame; no state in this class is reset.
     */
    override fun settingReset() {
        device.sendMidiCommand(createCommand(SETTING_RESET_COMMAND), "settingReset")
    }

    /**
     * 双键盘开关
     */
    override fun doubleKeyboardSwitch(mayCallback: Boolean) {
        device.sendMidiCommand(
            createCommand(if (mayCallback) DOUBLE_KEYBOARD_COMMAND_OPEN else DOUBLE_KEYBOARD_COMMAND_CLOSE),
            IDeviceProtocol.PROTOCOL_DOUBLE_KEYBOARD_SWITCH_COMMAND
        )
    }

    /**
     * 延音开关
     */
    override fun sustainSwitch(mayCallback: Boolean) {
        device.sendMidiCommand(
            createCommand(if (mayCallback) SUSTAIN_COMMAND_OPEN else SUSTAIN_COMMAND_CLOSE),
            IDeviceProtocol.PROTOCOL_SUSTAIN_SWITCH_COMMAND
        )
    }

    /**
     * 颤音开关
     */
    override fun trillSwitch(mayCallback: Boolean) {
        device.sendMidiCommand(
            createCommand(if (mayCallback) TRILL_COMMAND_OPEN else TRILL_COMMAND_CLOSE),
            IDeviceProtocol.PROTOCOL_TRILL_SWITCH_COMMAND
        )
    }

    /**
     * 设置移调
     */
    override fun setTransposition(value: Int) {
        // Only positive values use the parameter frame; zero and negative values both send the
        // fixed off frame, so setTransposition(-2) sends the same bytes as setTransposition(0).
        if (value > 0) {
            device.sendMidiCommand(
                createParamsCommand(0x08, 0x77, value.toByte()),
                "setTransposition"
            )
        } else {
            device.sendMidiCommand(
                createCommand(TRANSPOSITION_COMMAND_CLOSE),
                "setTransposition"
            )
        }
    }

    /**
     * bs1 is the expected prefix and bs2 the marker after it; the marker check below uses
     * COMMAND_PROTOCOL_BYTES directly, and bs2 only sets where the slice starts.
     */
    private fun parseReceiveCommand(bs: ByteArray, bs1: ByteArray, bs2: ByteArray) {
        Logger.log("PPD USB parseReceiveCommand ${bs.contentToString()}")
        // The listener gets every message before any check, including short ones and ones from
        // other protocols.
        onDeviceProtocolListener?.onDeviceReceive(bs)
        // Two prefix bytes, the marker and four command bytes need at least 7 bytes, and a full
        // frame with 0xF7 has 8. Shorter input is dropped here, before copyOfRange could throw.
        if (bs.size < 8) {
            return
        }
        val startTemp = bs.copyOfRange(0, bs1.size)
        if (!startTemp.contentEquals(bs1)) {
            return
        }
        if (bs[bs1.size] != COMMAND_PROTOCOL_BYTES) {
            return
        }
        Logger.log("PianoProtocol receive : " + HexUtils.toHex(bs, true))
        // For a standard frame this takes indices 3 to 6, for example 1C 01 63 7E from START F0 1C
        // 01 63 7E F7.
        val commandBytes = bs.copyOfRange(
            startTemp.size + bs2.size,
            startTemp.size + bs2.size + COMMAND_SIZE
        )
        Logger.log("pop 命令 : " + HexUtils.toHex(commandBytes, true))
        // Only the app-control reply is recognised; the listener is then told control is open, and
        // any other command bytes only log "未知命令".
        if (commandBytes.contentEquals(CONTROL_COMMAND_RECEIVE)) {
            onDeviceProtocolListener?.onOpenPianoControl()
            Logger.log("开启APP控制")
            return
        }
        Logger.log("未知命令")
    }
}
