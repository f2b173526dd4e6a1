/*
 * Immutable key record: note, label text, position, size, black-key flag and normal and highlight
 * strings.
 */
package cn.ixdalia.pianist.pojo

data class ListenUnitKey(
    val height: Double,
    val highlight: String,
    val isBlackKey: Boolean,
    val normal: String,
    val note: Int,
    val text: String,
    val width: Double,
    val x: Double,
    val y: Double
)
