/*
 * Top level of a material page: a page title, a download tip and grouped material sections.
 */
package cn.ixdalia.pianist.pojo

data class CourseMaterialBean(
        val downTip: String,
        val items: List<CourseMaterialItem>,
        val page_title: String
)
