/*
 * Pairs a nullable raw string with a nullable sheet, both mapped through Moshi.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GameModePlayProgress(
    val raw: String?,
    val sheet: cn.ixdalia.pianist.pojo.GameModeSheet?
)
