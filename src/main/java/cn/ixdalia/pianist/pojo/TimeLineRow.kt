/*
 * Pairs an icon string with display text for one timeline row.
 */
package cn.ixdalia.pianist.pojo

data class TimeLineRow(
    val icon: String,
    val text: String
)
