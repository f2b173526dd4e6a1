/*
 * Describes one unit entry, the element type of CourseUnitBean's items, unlockedUnits and
 * lockedUnits lists.
 */
package cn.ixdalia.pianist.pojo

/**
 * Only itemType is mutable, defaulting to 0, and date_create is typed Any.
 */
data class CourseUnitItem(
        val course_id: Int,
        val course_order_title: String,
        val date_create: Any,
        val display_order: Int,
        val id: Int,
        val sub_title: String,
        val title: String,
        val video: String,
        val uri: String,
        val videoLogUri: String,
        var itemType: Int = 0
)
