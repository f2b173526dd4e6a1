/*
 * Three rhythm note levels, each carrying its lowercase string value.
 */
package cn.ixdalia.pianist.pojo

enum class RhythmNoteRef(val value: String) {
    LOW("low"),
    MIDDLE("middle"),
    HIGH("high");
}
