/*
 * Holds one timeline node, a titled and typed content list tied to a sheet index.
 */
package cn.ixdalia.pianist.pojo

data class TimeLineNode(
    val content: List<Content>,
    val sheetIndex: Int,
    val title: String,
    val type: String
)
