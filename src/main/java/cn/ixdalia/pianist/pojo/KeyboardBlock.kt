/*
 * A colored keyboard segment given by color, width and x position.
 */
package cn.ixdalia.pianist.pojo

data class KeyboardBlock(val color: String, val width: Float, val x: Float)
