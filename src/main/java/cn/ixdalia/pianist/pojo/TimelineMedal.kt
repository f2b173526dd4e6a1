/*
 * Immutable medal record; equality, hashing and copy cover all eight fields.
 */
package cn.ixdalia.pianist.pojo

data class TimelineMedal(
    val achieved: Boolean,
    val bottomTitle: String,
    val color: String,
    val icon: String,
    val id: Int,
    val subTitle: String,
    val title: String,
    val topTitle: String
)
