/*
 * Immutable record describing one rhythm unit, with value equality and copy from the data class.
 */
package cn.ixdalia.pianist.pojo

/**
 * score is kept as text, not a number; lock and showFee are plain flags.
 */
data class RhythmUnit(
        val id: Int,
        val index: Int,
        val lock: Boolean,
        val rankUri: String,
        val reviewUri: String,
        val rhythmId: Int,
        val score: String,
        val showFee: Boolean,
        val subTitle: String,
        val title: String
)
