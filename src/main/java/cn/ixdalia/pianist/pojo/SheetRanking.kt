/*
 * Describes one ranking, with users defaulting to an empty list and an optional bottom entry.
 */
package cn.ixdalia.pianist.pojo

data class SheetRanking(
    val icon: String,
    val title: String,
    val titlePlayedBy: String,
    val titleTime: String,
    val users: List<RankingUserInfo> = mutableListOf(),
    val bottomEntry: BottomEntry?
)
