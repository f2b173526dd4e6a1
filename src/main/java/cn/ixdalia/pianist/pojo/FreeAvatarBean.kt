/*
 * Mutable holder pairing an avatar's index, id and cover with a checked flag.
 */
package cn.ixdalia.pianist.pojo

data class FreeAvatarBean(
    var index: Int,
    var id: String,
    var cover: String,
    var checked: Boolean
)
