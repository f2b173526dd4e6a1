/*
 * Pairs a title with a line length given as text.
 */
package cn.ixdalia.pianist.pojo

data class RhythmLengthBean(
    val title: String,
    val lineLength: String
)
