/*
 * One note event holding a duration, a note number, display text and a velocity.
 */
package cn.ixdalia.pianist.pojo

data class PlayNote(val duration: Long, val note: Int, val text: String, val velocity: Int)
