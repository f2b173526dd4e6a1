/*
 * Immutable record of two Ints and three strings; equality covers all five.
 */
package cn.ixdalia.pianist.pojo

data class Banner(
    val first_show: Int,
    val id: Int,
    val image: String,
    val title: String,
    val uri: String
)
