package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.midi.entity.MidiEvent
import java.util.Comparator

/**
 * Orders MIDI events by ascending timestamp; equal timestamps compare as 0.
 */
class TimestampComparator : Comparator<MidiEvent> {
    override fun compare(o1: MidiEvent, o2: MidiEvent): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
