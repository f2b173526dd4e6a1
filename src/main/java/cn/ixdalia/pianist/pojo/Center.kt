/*
 * Pairs a Chart with icon, title, subtitle and uri strings.
 */
package cn.ixdalia.pianist.pojo

data class Center(
    val chart: Chart,
    val icon: String,
    val subTitle: String,
    val title: String,
    val uri: String
)
