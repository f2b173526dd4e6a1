/*
 * Carries a user's profile fields; the last four default to zero when omitted.
 */
package cn.ixdalia.pianist.pojo

data class PracticeUser(
    val id: String,
    val nickname: String,
    val nickname_color: String,
    val is_vip: Boolean,
    val right_hand_completely: Int = 0,
    val vip_level: Int = 0,
    val is_internal: Int = 0,
    val date_created: Long = 0
)
