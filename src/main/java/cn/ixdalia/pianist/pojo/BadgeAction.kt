/*
 * Immutable value pairing a title string with a uri string.
 */
package cn.ixdalia.pianist.pojo

data class BadgeAction(
    val title: String,
    val uri: String
)
