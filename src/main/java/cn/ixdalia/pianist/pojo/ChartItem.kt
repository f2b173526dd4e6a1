/*
 * One chart entry with three boolean flags, an integer time and a title.
 */
package cn.ixdalia.pianist.pojo

data class ChartItem(
    val active: Boolean,
    val future: Boolean,
    val played: Boolean,
    val time: Int,
    val title: String
)
