/*
 * Immutable pair of title and subtitle strings with value-based equality.
 */
package cn.ixdalia.pianist.pojo

data class TimelineWhisper(
    val subTitle: String,
    val title: String
)
