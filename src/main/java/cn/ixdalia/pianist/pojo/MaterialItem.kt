/*
 * Holds one material entry; title, subTitle and isShowCategory can change after construction,
 * while playUri, url and sourceUri may be null.
 */
package cn.ixdalia.pianist.pojo

data class MaterialItem(
    var title: String,
    var subTitle: String,
    val sheetPlayScore: Double,
    val stuffTitle: String,
    val stuffType: Int,
    val playUri: String?,
    val url: String?,
    val sourceUri: String?,
    var isShowCategory: Boolean,
)
