/*
 * One titled, subtitled section that groups MaterialItem entries inside CourseMaterialBean's items
 * list.
 */
package cn.ixdalia.pianist.pojo

data class CourseMaterialItem(
        val items: List<MaterialItem>,
        val subTitle: String,
        val title: String
)
