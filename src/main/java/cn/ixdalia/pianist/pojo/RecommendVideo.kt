/*
 * Holds the cover, title and uri strings of one video, all read-only.
 */
package cn.ixdalia.pianist.pojo

data class RecommendVideo(
    val cover: String,
    val title: String,
    val uri: String
)
