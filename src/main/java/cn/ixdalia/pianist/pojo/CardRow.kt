/*
 * Card row data in which only the three progress fields can change after construction.
 */
package cn.ixdalia.pianist.pojo

data class CardRow(
    val icon: String,
    var progress: Double,
    var progressColor: List<String>?,
    var progressText: String?,
    val state: Int,
    val title: String,
    val unread: Int,
    val uri: String
)
