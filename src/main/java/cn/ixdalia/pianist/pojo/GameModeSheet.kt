/*
 * Sheet metadata mapped by Moshi, with all seven properties non-null.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameModeSheet(
    val id: Int,
    val title: String,
    val timeSignature: String,
    val timebase: Int,
    val author: String,
    val tempo: Int,
    val cover_url: String
)
