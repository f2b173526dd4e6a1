/*
 * Holds one item's score, raw text, title, type and timebase; playing starts false and can be
 * changed.
 */
package cn.ixdalia.pianist.pojo

data class Meta(
    val id: Int,
    val myScore: Double,
    val raw: String,
    val title: String,
    val type: Int,
    val timebase: Int,
    var playing:Boolean = false
)
