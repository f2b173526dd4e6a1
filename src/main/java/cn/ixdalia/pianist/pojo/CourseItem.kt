/*
 * Holds one course entry's display data; its lock flag, link, tip, stars and free flag can change
 * after creation.
 */
package cn.ixdalia.pianist.pojo

data class CourseItem(
        val id: String,
        var islock: Boolean,
        val rightTopTip: String,
        val title: String,
        val rightTitle: String? = null,
        var uri: String? = null,
        var tipTitle: String? = null,
        var star: List<Int>?,
        var isFree: Boolean = false
)
