/*
 * Holds one mutable count, playedStave, which is zero unless given.
 */
package cn.ixdalia.pianist.pojo

data class RecentStaveSheets(
    var playedStave: Int = 0
)
