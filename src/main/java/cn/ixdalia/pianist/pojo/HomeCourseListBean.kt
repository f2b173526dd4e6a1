/*
 * Wraps a non-null list of HomeCourseItem entries for home courses.
 */
package cn.ixdalia.pianist.pojo

data class HomeCourseListBean (
    val items: List<HomeCourseItem>
)
