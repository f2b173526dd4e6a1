/*
 * Immutable value holding color, title and uri strings, compared field by field.
 */
package cn.ixdalia.pianist.pojo

data class BadgeRemind(
    val color: String,
    val title: String,
    val uri: String
)
