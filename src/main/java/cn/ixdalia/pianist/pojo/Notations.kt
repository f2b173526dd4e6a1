/*
 * A title and a subTitle paired with a list of NotationsItem entries.
 */
package cn.ixdalia.pianist.pojo

data class Notations (
    val items: List<NotationsItem>,
    val subTitle: String,
    val title: String
)
