/*
 * Carries a learning log response as a CommandBean subtype.
 */
package cn.ixdalia.pianist.pojo

/**
 * Every field except liked and showPlayer may be null.
 */
data class LearnLogBean(
    val liked: Boolean,
    val likedCount: Int?,
    val logs: List<LearnLog>?,
    val share: Share?,
    val sheet: Sheet?,
    val showPlayer: Boolean,
    val user: LearnLogUser?
) : CommandBean()
