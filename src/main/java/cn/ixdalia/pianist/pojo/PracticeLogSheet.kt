/*
 * Holds the raw text, score text and timebase of one sheet.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PracticeLogSheet(
    val raw: String,
    val score: String,
    val timebase: Int
)
