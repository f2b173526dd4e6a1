/*
 * Holds a user's vip level, avatar and nickname colour as plain read-only values.
 */
package cn.ixdalia.pianist.pojo

data class MineUser(
    val vip_level: Int,
    val avatar: String,
    val nickname_color:String
)
