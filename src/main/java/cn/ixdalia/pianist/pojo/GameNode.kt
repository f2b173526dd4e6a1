/*
 * Holds one node's position, text, styling, counters, and optional dialog and uri.
 */
package cn.ixdalia.pianist.pojo

data class GameNode(
		val dialog: GameDialog?,
		val flashes: Int,
		val notes: Int,
		val icon: String,
		val style: String,
		val text: String,
		val textColor: String,
		val uri: String?,
		val x: Double,
		val y: Double
)
