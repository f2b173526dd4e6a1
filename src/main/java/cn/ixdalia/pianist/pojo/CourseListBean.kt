/*
 * Pairs a count with CourseBean entries; the count is never checked against the size of items.
 */
package cn.ixdalia.pianist.pojo

data class CourseListBean(
        val count: Int,
        val items: List<CourseBean>
)
