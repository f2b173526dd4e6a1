/*
 * Immutable record of a Long duration, Int note and velocity, and text.
 */
package cn.ixdalia.pianist.pojo

data class BenchmarkNote(
    val duration: Long,
    val note: Int,
    val text: String,
    val velocity: Int
)
