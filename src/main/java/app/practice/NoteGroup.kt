package app.practice

import android.util.SparseArray
import cn.ixdalia.pianist.midi.entity.MidiEvent
import cn.ixdalia.pianist.midi.entity.PlayHand

/** The events that start, end or only accompany at one time, and the keys the started ones light. */
class NoteGroup {
    var time: Long = 0
    var onEvents: Array<MidiEvent?> = emptyArray()
    var offEvents: Array<MidiEvent?> = emptyArray()
    var otherEvents: Array<MidiEvent?> = emptyArray()
    val lights = SparseArray<PlayHand>()
}
