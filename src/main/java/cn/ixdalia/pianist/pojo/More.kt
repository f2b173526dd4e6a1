/*
 * Immutable value that pairs a title string with a uri string.
 */
package cn.ixdalia.pianist.pojo

data class More(
    val title: String,
    val uri: String
)
