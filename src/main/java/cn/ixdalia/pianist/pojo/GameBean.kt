/*
 * CommandBean subtype carrying a count and a non-null list of game items.
 */
package cn.ixdalia.pianist.pojo

data class GameBean(val count: Int, val items: List<GameItem>) : CommandBean()
