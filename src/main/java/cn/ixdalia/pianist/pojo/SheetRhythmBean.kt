/*
 * Mutable rhythm state for a sheet: rhythms and tone must be given, while difficulty, score and
 * show_tip default to zero, zero and false.
 */
package cn.ixdalia.pianist.pojo

data class SheetRhythmBean(
        var difficulty: Int = 0,
        var score: Double = 0.0,
        var rhythms: ArrayList<Rhythm>,
        var tone: RhythmToneInfo,
        var show_tip: Boolean = false
)
