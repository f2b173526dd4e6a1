/*
 * Holds a course's id, price, title and optional intro, notice and video.
 */
package cn.ixdalia.pianist.pojo

data class CourseInfo(
    val courseId:String,
    var introUrl :String?,
    var notice :String?,
    val price :Double,
    var videoUrl :String?,
    var courseTitle :String)
