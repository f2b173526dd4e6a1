/*
 * Holds an image string and a uri string for one course.
 */
package cn.ixdalia.pianist.pojo

data class CourseBean(
    val image: String,
    val uri: String,
)
