/*
 * Maps fifteen specific MIDI note numbers to fixed indexes from 0 to 14, each index used once;
 * lookups widen the byte note to Int first.
 */
package app.practice

/**
 * 音符和索引的映射
 */
class NoteIndexMap {
    val noteIndexMap = mapOf(
        52 to 14,
        53 to 0,
        55 to 7,
        57 to 6,
        59 to 8,
        60 to 5,
        62 to 9,
        64 to 4,
        65 to 10,
        67 to 3,
        69 to 11,
        71 to 2,
        72 to 12,
        74 to 1,
        76 to 13
    )

    /**
     * 获取音符对应的索引
     *
     * @param [midiNote]
     * @return [Int] 索引
     */
    fun getNoteIndex(midiNote: Byte): Int? {
        // A note outside the fifteen keys returns null, not a default index.
        return noteIndexMap[midiNote.toInt()]
    }
}
