/*
 * Bundles a list of CourseItem entries with one tipTitle string.
 */
package cn.ixdalia.pianist.pojo

data class ChargePlay(
    val items: List<CourseItem>,
    val tipTitle: String
)
