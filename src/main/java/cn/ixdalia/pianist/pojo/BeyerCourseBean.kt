/*
 * Immutable course record in which only free_play may be null.
 */
package cn.ixdalia.pianist.pojo

data class BeyerCourseBean(
    val charge_play: ChargePlay,
    val free_play: CourseItem?,
    val coursePrice: Double,
    val introUrl: String,
    val isBought: Boolean,
    val title: String
)
