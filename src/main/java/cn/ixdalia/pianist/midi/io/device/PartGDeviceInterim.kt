package cn.ixdalia.pianist.midi.io.device

import cn.ixdalia.pianist.midi.MidiMessageReceiver

/*
 * INTERIM, branch partG only: the smallest PPDeviceHolder and DeviceManager that part G's engine
 * calls, with no piano connected, until part K's PPDeviceHolder.kt and DeviceManager.kt join the
 * build. Delete this file when they do: part K's versions win.
 */
object PPDeviceHolder : MidiMessageReceiver {
    const val MAX_ACTIVE_NOTES = 10
    private val activeNotes = java.util.concurrent.CopyOnWriteArrayList<Int>()
    private var midiMessageReceiver: MidiMessageReceiver? = null
    private var isSustainOn = false

    fun activityNotesIsFull(): Boolean = activeNotes.size >= MAX_ACTIVE_NOTES
    fun clearActiveNotes() = activeNotes.clear()
    fun addActiveNote(note: Int) { activeNotes.add(note) }
    fun closeSustain() { isSustainOn = false }
    fun openSustain() { isSustainOn = true }
    fun setMidiMessageReceiver(receiver: MidiMessageReceiver?) { midiMessageReceiver = receiver }
    fun getDEF_PHONE_VOLUME(): Byte = 80
    fun playNoteOn(midi: Byte, velocity: Byte, channel: Byte) { openSustain(); addActiveNote(midi.toInt()) }
    fun playNoteOff(midi: Byte, velocity: Byte) {}

    override fun receiveLog(log: String?) { midiMessageReceiver?.receiveLog(log) }
    override fun receiveNoteOn(note: Byte, velocity: Byte, channel: Byte) {
        midiMessageReceiver?.receiveNoteOn(note, velocity, channel)
    }
    override fun receiveNoteOff(note: Byte, channel: Byte) { midiMessageReceiver?.receiveNoteOff(note, channel) }
    override fun receiveNoteOnnew(note: Byte, velocity: Byte, channel: Byte) {
        midiMessageReceiver?.receiveNoteOn(note, velocity, channel)
    }
    override fun receiveNoteOffnew(note: Byte, channel: Byte) { midiMessageReceiver?.receiveNoteOff(note, channel) }
}

object DeviceManager {
    fun isDeviceConnected(): Boolean = false
    fun isDeviceConnectedSound(): Boolean = false
}
