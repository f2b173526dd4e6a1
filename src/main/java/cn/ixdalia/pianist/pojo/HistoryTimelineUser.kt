/*
 * User row for a history timeline; vip_level defaults to -1.
 */
package cn.ixdalia.pianist.pojo

data class HistoryTimelineUser(
        val id: String,
        val avatar: String,
        val nickname: String,
        val nickname_color: String?,
        var vip_level: Int = -1
)
