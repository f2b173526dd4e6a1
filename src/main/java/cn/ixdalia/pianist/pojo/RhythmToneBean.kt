/*
 * Holds the available and locked tone lists; either may be null.
 */
package cn.ixdalia.pianist.pojo

data class RhythmToneBean(
    val avaliable: List<RhythmToneInfo>?,
    val locked: List<RhythmToneInfo>?
)
