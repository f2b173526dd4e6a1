/*
 * Pairs a color string with a text string; both are required and read-only.
 */
package cn.ixdalia.pianist.pojo

data class RightTitle(
    val color: String,
    val text: String
)
