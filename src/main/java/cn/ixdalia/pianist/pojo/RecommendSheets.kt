/*
 * Bundles a title, a list of sheet items and one more entry.
 */
package cn.ixdalia.pianist.pojo

data class RecommendSheets(
    val title: String,
    val items: List<RecommendSheetsItem>,
    val more: RecommendSheetsMore
)
