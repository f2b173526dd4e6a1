/*
 * Groups a unit title, the user's own score text and a ranking list.
 */
package cn.ixdalia.pianist.pojo

/**
 * myScore is a String, like the score field of RhythmUnit.
 */
data class RhythmUnitRankBean(
        val unitTitle: String,
        val myScore: String,
        val items: List<Ranking>
)
