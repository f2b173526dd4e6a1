package cn.ixdalia.pianist.midi.io

import cn.ixdalia.pianist.midi.io.ble.BleMidiParser
import cn.ixdalia.pianist.midi.io.ble.listener.OnMidiInputEventListener
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class BleMidiParserTest {
    private val events = mutableListOf<String>()
    private val parser = BleMidiParser().apply {
        // Records every callback as "name args".
        setMidiInputEventListener(Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(OnMidiInputEventListener::class.java)
        ) { _, method, args ->
            events += (listOf(method.name) + (args ?: emptyArray()).map {
                if (it is ByteArray) it.joinToString(",") else it.toString()
            }).joinToString(" ")
            null
        } as OnMidiInputEventListener)
    }

    private fun packet(vararg bytes: Int) = ByteArray(bytes.size) { bytes[it].toByte() }

    @Test
    fun noteOnAndOffWithTimestamps() {
        // header, timestamp, note on C4 velocity 100 on channel 1; timestamp, note off
        parser.parse(packet(0x80, 0x81, 0x91, 60, 100, 0x82, 0x81, 60, 0))
        assertEquals(listOf("onMidiNoteOn 1 60 100", "onMidiNoteOff 1 60 0"), events)
    }

    @Test
    fun runningStatusWithAndWithoutTimestamp() {
        // note on 60; running status 64 without a timestamp; timestamp then running status 67
        parser.parse(packet(0x80, 0x80, 0x90, 60, 90, 64, 80, 0x85, 67, 70))
        assertEquals(
            listOf("onMidiNoteOn 0 60 90", "onMidiNoteOn 0 64 80", "onMidiNoteOn 0 67 70"),
            events
        )
        // running status carries over into the next packet
        parser.parse(packet(0x81, 0x90, 72, 0))
        assertEquals("onMidiNoteOn 0 72 0", events.last())
    }

    @Test
    fun systemExclusiveAcrossPacketsAndRealTimeInside() {
        parser.parse(packet(0x80, 0x80, 0xF0, 0x0C, 0x01))
        // continuation, a timing clock in the middle, then the timestamped end
        parser.parse(packet(0x80, 0x73, 0x81, 0xF8, 0x7E, 0x82, 0xF7))
        assertEquals(listOf("onMidiTimingClock", "onMidiSystemExclusive -16,12,1,115,126,-9"), events)
    }

    @Test
    fun controlChangesAndRpn() {
        // pitch bend range: RPN 0/0, data entry 12; then pitch wheel centre
        parser.parse(packet(0x80, 0x80, 0xB0, 101, 0, 100, 0, 6, 12, 0x80, 0xE0, 0, 64))
        assertEquals(
            listOf(
                "onMidiControlChange 0 101 0", "onMidiControlChange 0 100 0",
                "onMidiControlChange 0 6 12", "onRPNMessage 0 0 1536", "onMidiPitchWheel 0 8192"
            ),
            events
        )
    }

    @Test
    fun packetWithoutHeaderIsIgnored() {
        parser.parse(packet(0x90, 60, 100))
        assertEquals(emptyList<String>(), events)
    }
}
