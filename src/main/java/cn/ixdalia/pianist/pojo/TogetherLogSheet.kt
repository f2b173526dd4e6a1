/*
 * Immutable record of a sheet: its file name, raw text, title, tone-mapped notes and integer
 * timebase.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TogetherLogSheet(
    val filename: String,
    val raw: String,
    val title: String,
    val notes: ToneMappingNotes,
    val timebase: Int
)
