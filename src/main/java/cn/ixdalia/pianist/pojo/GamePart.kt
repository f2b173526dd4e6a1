/*
 * An image region with position, size, and the nodes placed on it.
 */
package cn.ixdalia.pianist.pojo

data class GamePart(
		val height: Float,
		val image: String,
		val nodes: List<GameNode>,
		val width: Float,
		val x: Float,
		val y: Float
)
