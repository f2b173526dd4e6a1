/*
 * Holds a nickname with its color, vipLevel and last_modify_nickname_at timestamp as a Long.
 */
package cn.ixdalia.pianist.pojo

data class NicknameInfoBean(
    val last_modify_nickname_at: Long,
    val nickname: String,
    val nicknameColor: String,
    val vipLevel: Int
)
