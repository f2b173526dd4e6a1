/*
 * Holds one entry's hand, icon, id, play URI, score and sheet; user and partner may be null.
 */
package cn.ixdalia.pianist.pojo

data class TopPlayTrendsItem(
    val hand: Int,
    val icon: String,
    val id: Int,
    val playUri: String,
    val score: Float,
    val sheet: Sheet,
    val subTitle: String,
    val user: TopPlayTrendsUser?,
    val partner: TopPlayPartner?
)
