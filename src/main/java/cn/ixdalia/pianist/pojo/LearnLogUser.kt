/*
 * Holds a user's avatar, brief, id, nickname and level.
 */
package cn.ixdalia.pianist.pojo

/**
 * Only nickname may be null.
 */
data class LearnLogUser(
    val avatar: String,
    val brief: String,
    val id: Int,
    val nickname: String?,
    val vip_level: Int
)
