/*
 * Plain user record whose fields are all nullable; vipLevel defaults to 0, and the other fields
 * default to null.
 */
package cn.ixdalia.pianist.pojo

data class CreateUser(
    val id: Int? = null,
    val nickname: String? = null,
    val avatar: String? = null,
    val vipLevel: Int? = 0
)
