/*
 * Holds one unit's detail: ids, ordering, titles, video and log URIs, plus optional notations,
 * practice sheets and recommended sheets.
 */
package cn.ixdalia.pianist.pojo

/**
 * Like CourseUnitBean it extends CommandBean, and here date_create is a String.
 */
data class CourseUnitDetailBean(
        val course_id: Int,
        val course_order_title: String,
        val date_create: String,
        val display_order: Int,
        val fullscreenUri: String,
        val id: Int,
        val notations: Notations?,
        val practiceSheets: PracticeSheets?,
        val recommendSheets: DetailRecommendSheets?,
        val sub_title: String,
        val title: String,
        val video: String,
        val videoLogUri: String
) : CommandBean()
