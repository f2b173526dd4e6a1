/*
 * Groups a CourseInfo with purchase and draw flags, its CourseUnit list, and optional URLs and
 * show videos.
 */
package cn.ixdalia.pianist.pojo

data class CourseDetailsBean(val course: CourseInfo,
                 val isBought: Boolean,
                 val isDraw: Boolean,
                 val showFreeDraw: Boolean,
                 val units: List<CourseUnit>,
                 val darwUrl:String?,
                 val payLogUrl:String?,
                 val showVideo:List<CourseShowVideo>?)
