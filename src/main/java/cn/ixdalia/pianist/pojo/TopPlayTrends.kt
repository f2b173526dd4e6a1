/*
 * Groups a list of TopPlayTrendsItem under a title, with separate more and url strings.
 */
package cn.ixdalia.pianist.pojo

data class TopPlayTrends(
    val items: List<TopPlayTrendsItem>,
    val more: String,
    val title: String,
    val url: String
)
