/*
 * Holds one player's avatar, nickname and URI; nickname_color may be null, unlike in
 * TopPlayTrendsUser.
 */
package cn.ixdalia.pianist.pojo

data class TopPlayersItem(
    val avatar: String,
    val nickname: String,
    val uri: String,
    val nickname_color: String?,
    val vip_level: Int
)
