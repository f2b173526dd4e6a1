/*
 * One piano key: colour, label, note number and checked state.
 */
package cn.ixdalia.pianist.pojo

data class PianoKeyRow(
    var isBlack: Boolean,
    var label: String,
    var note: Int,
    var isChecked: Boolean = false,
)
