/*
 * Pairs a score with an isBetter flag and carries a separately settable myLimit that starts at 0.
 */
package cn.ixdalia.pianist.pojo

data class ActivitiesScore(
        val isBetter: Boolean,
        val score: Double
) {
    /**
     * Declared in the body, so myLimit is excluded from equals, hashCode, copy and toString.
     */
    var myLimit: Long = 0
}
