/*
 * Immutable record of a guide entry's ids, titles, category, cover, video and uri, with integer
 * flags such as online and landscape; only isShowCategory can be reassigned.
 */
package cn.ixdalia.pianist.pojo

data class GuideItem (
    val __pushNewPage: Int,
    val category: String,
    val content_type: Int,
    val cover: String,
    val date_created: Int,
    val display_order: Int,
    val from: String,
    val id: Int,
    val landscape: Int,
    val online: Int,
    val showStyle: String,
    val simple_title: String,
    val sub_title: String,
    val tag: String,
    val title: String,
    val type: Int,
    val uri: String,
    val video: String,
    var isShowCategory: Boolean
)
