/*
 * Immutable title and uri pair with value-based equality and copy.
 */
package cn.ixdalia.pianist.pojo

data class Bottom(
    val title: String,
    val uri: String
)
