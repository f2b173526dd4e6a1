/*
 * Immutable record with source and target URIs and begin/end times, Moshi-mapped.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RhythmAds(
    val id: Int,

    val sourceUri: String,

    val beginAt: Long,

    val endAt: Long,

    val targetUri: String
)
