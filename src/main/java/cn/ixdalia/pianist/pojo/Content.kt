/*
 * Immutable ten-field record holding column and timeline-row lists with text, numeric and uri
 * fields; equality compares all ten, including both lists.
 */
package cn.ixdalia.pianist.pojo

data class Content(
    val _t: Int,
    val columns: List<Column>,
    val cover: String,
    val rows: List<TimeLineRow>,
    val score: Double,
    val star: Int,
    val style: String,
    val text: String,
    val title: String,
    val uri: String
)
