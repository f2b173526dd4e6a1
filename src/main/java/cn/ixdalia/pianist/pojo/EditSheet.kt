/*
 * Immutable value holder for one sheet's metadata, with generated equality, copying and printing
 * over twelve fields.
 */
package cn.ixdalia.pianist.pojo

data class EditSheet(
    val author: String,
    val cover_url: String,
    val id: String,
    val marked_note: Int,
    val note_count: Int,
    val note_high: Int,
    val note_low: Int,
    val tempo: Int,
    val time_signature: String,
    val timebase: Int,
    val title: String,
    val finger_begin_edit_at: Long
)
