/*
 * Holds a user's avatar, nickname, nickname color and URI; only vip_level is mutable.
 */
package cn.ixdalia.pianist.pojo

data class TopPlayTrendsUser(
    val avatar: String,
    val nickname: String,
    val nickname_color: String,
    var vip_level: Int,
    val uri: String
)
