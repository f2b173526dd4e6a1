/*
 * Immutable point with Double x and y coordinates.
 */
package cn.ixdalia.pianist.pojo

data class ListenUnitEnd(
    val x: Double,
    val y: Double
)
