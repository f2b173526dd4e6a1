/*
 * Item holding id, nickname and avatar, any of which may be null.
 */
package cn.ixdalia.pianist.pojo

data class TogetherListItemBean(
    val id: String?,
    val nickname: String?,
    val avatar: String?
)
