/*
 * Holds a list of skins with a count and user details; only the two trailing flags are mutable.
 */
package cn.ixdalia.pianist.pojo

data class SkinBean(
    val count: Int,
    val items: List<SkinItem>,
    val nickname: String,
    val nicknameColor: String,
    val vipLevel: Int,
    val userUploadSkinId: String?,
    val userUploadSkinUri: String?,
    var userUploadSkinSelected: Boolean = false,
    var skinBlur: Int = 0
)
