package cn.ixdalia.pianist.pojo

/**
 * rhythm note info
 */
data class RhythmDrumNote(
    var note: Int,

    var marked: Boolean,
    var time: Long
)
