/*
 * Partner record whose vip_level alone is mutable, defaulting to -1.
 */
package cn.ixdalia.pianist.pojo

data class TimelinePartner(
    val id: String,
    val avatar: String,
    val nickname: String,
    val nickname_color: String?,
    var vip_level: Int = -1,
)
