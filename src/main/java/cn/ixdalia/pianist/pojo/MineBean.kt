/*
 * Extends CommandBean with entries, a logon flag, an optional user, optional collected ids and a
 * count; the download URL can be reassigned.
 */
package cn.ixdalia.pianist.pojo

data class MineBean(
    val entries: List<MineEntry>,
    val logon: Boolean,
    val user: MineUser?,
    var normalDownUrl: String?,
    val collected: List<Int>?,
    val thumbsUpNum: Int
) : CommandBean()
