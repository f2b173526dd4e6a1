/*
 * Immutable entry holding an action URI, a score kept as a String, and an optional title.
 */
package cn.ixdalia.pianist.pojo

data class FreePlayItem(
    val actionUri: String,
    val score: String,
    val title: String?
)
