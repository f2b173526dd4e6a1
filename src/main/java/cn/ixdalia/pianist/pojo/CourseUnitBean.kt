/*
 * Holds one course unit's page data: header image, description tip, title, main video, show
 * videos, intro link and its unit lists.
 */
package cn.ixdalia.pianist.pojo

/**
 * bottom, the three CourseUnitItem lists, showVideo and introUrl may be null, while the other
 * fields are non-null Strings.
 */
data class CourseUnitBean(
        val bottom: CourseBottom?,
        val image: String,//头图
        val items: List<CourseUnitItem>?,
        val unlockedUnits: List<CourseUnitItem>?,
        val lockedUnits: List<CourseUnitItem>?,
        val tip: String,//说明
        val title: String,
        val video: String,//大视频
        val showVideo: List<CourseShowVideo>?,
        val introUrl: String?
) : CommandBean()
