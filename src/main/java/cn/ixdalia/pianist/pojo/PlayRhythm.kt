/*
 * Immutable rhythm record with numeric flags, tempo and timing fields, a title, a time signature
 * string and an optional accent.
 */
package cn.ixdalia.pianist.pojo

data class PlayRhythm(
        val date_created: Int,
        val deleted: Int,
        val difficulty: Int,
        val id: Int,
        val learned_by: Int,
        val meta_rhythm_ids: String,
        val online: Int,
        val sheet_id: Int,
        val tempo: Int,
        val time_signature: String,
        val timebase: Int,
        val title: String,
        val accent: String?
)
