/*
 * User record; nickname_color may be null, vip_level is mutable, defaulting to -1.
 */
package cn.ixdalia.pianist.pojo

data class TimelineUser(
    val id: String,
    val avatar: String,
    val nickname: String,
    val nickname_color: String?,
    var vip_level: Int = -1,
)
