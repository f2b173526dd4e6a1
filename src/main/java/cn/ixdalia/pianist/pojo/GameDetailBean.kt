/*
 * CommandBean subtype describing one game: its title, icon and parts, with height and yStart as
 * Doubles.
 */
package cn.ixdalia.pianist.pojo

data class GameDetailBean(val height: Double, val icon: String, val parts: List<GamePart>, val title: String, val yStart: Double) : CommandBean()
