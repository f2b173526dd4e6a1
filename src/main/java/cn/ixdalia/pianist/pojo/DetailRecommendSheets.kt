/*
 * Pairs a title with the list of SheetItem entries shown under it.
 */
package cn.ixdalia.pianist.pojo

data class DetailRecommendSheets(
    val items: List<SheetItem>,
    val title: String
)
