/*
 * Links a sheet to a user with a title, subtitle, unread count and URI.
 */
package cn.ixdalia.pianist.pojo

data class LikedSheetUser(
    val sheet: Sheet,
    val subTitle: String,
    val title: String,
    val unread: Int,
    val uri: String,
    val user: User
)
