/*
 * One home course entry; orderBy and courseType default to 0, while bgColor, orderBy, courseType
 * and curtName stay mutable.
 */
package cn.ixdalia.pianist.pojo

data class HomeCourseItem(
    val uri: String,
    val bgImage: String?,
    var bgColor: String?,
    val buyStatus: Int,
    val countTitle: String,
    val direct_lesson: Int,
    val rightTipDown: String,
    val rightTipUpon: String,
    val tipUponBgColor: String?,
    var orderBy: Int = 0,
    var courseType: Int = 0,
    var curtName: String?
)
