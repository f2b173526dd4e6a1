/*
 * Holds three required strings: a title, a subtitle and a uri.
 */
package cn.ixdalia.pianist.pojo

data class Top(
    val subTitle: String,
    val title: String,
    val uri: String
)
