/*
 * Groups a list of TopPlayersItem entries with more and url strings and a title that may be null.
 */
package cn.ixdalia.pianist.pojo

data class TopPlayers(
    val items: List<TopPlayersItem>,
    val more: String,
    val title: String?,
    val url: String
)
