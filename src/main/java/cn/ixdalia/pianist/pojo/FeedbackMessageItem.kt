/*
 * One feedback entry with optional video, image and text, its sender, and mutable videoPreview and
 * isShowTime (default false).
 */
package cn.ixdalia.pianist.pojo

data class FeedbackMessageItem(
    val _id: String,
    val createdAt: String,
    val id: String,
    var videoPreview: String?,
    val video: String?,
    val image: String?,
    val text: String?,
    val user: FeedbackUser,
    var isShowTime: Boolean = false
)
