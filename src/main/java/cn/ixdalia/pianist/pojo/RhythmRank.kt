/*
 * Holds avatar, user name, score and VIP level as required values, plus an optional nickname
 * colour string.
 */
package cn.ixdalia.pianist.pojo

data class RhythmRank(
    val avatar: String,
    val userName: String,
    val score: Double,
    val vipLevel: Int,
    val nicknameColor: String?
)
