/*
 * Immutable record of one bar's colour string, size and position.
 */
package cn.ixdalia.pianist.pojo

data class ListenUnitBar(
    val color: String,
    val height: Float,
    val width: Float,
    val x: Float,
    val y: Float
)
