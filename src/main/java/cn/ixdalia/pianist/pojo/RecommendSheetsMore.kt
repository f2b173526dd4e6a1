/*
 * Holds the title and uri that RecommendSheets keeps in its more field.
 */
package cn.ixdalia.pianist.pojo

data class RecommendSheetsMore(
    val title: String,
    val uri: String
)
