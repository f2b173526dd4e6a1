/*
 * Immutable menu entry whose title, url and type are all non-null strings.
 */
package cn.ixdalia.pianist.pojo

data class Menus(
    val title: String,
    val url: String,
    val type: String
)
