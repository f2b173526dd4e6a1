/*
 * User display record; nicknameColor is nullable and mutable, and vipLevel defaults to 0.
 */
package cn.ixdalia.pianist.pojo

data class HonorUser(
    val avatar: String,
    val nickname: String,
    val uri: String,
    var nicknameColor: String?,
    var vipLevel: Int = 0
)
