/*
 * Immutable record for one video: its title, URL, cover and index number.
 */
package cn.ixdalia.pianist.pojo

data class CourseShowVideo(
        val title: String,
        val url: String,
        val cover: String,
        val index: Int
)
