/*
 * Immutable record of a piano event: a type string plus two long time values.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TogetherPianoEvent(
    val type: String,
    val sequenceTime: Long,
    val at: Long,
)
