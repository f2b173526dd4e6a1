package cn.ixdalia.pianist.pp.entity

/**
 * 播放的音符事件
 * @property eventType Int
 * @property playNote PlayNote
 */
data class PlayNoteEvent(
    val eventType: Int,
    val playNote: PlayNote
)
