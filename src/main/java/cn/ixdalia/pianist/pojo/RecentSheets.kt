/*
 * Groups a count and sheet items; playedStave is mutable, starting at zero.
 */
package cn.ixdalia.pianist.pojo

data class RecentSheets(
    val count: Int,
    val items: List<RecentSheetsItem>,
    val more: RecommendSheetsMore,
    var playedStave: Int = 0
)
