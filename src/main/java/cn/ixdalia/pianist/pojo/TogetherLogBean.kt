/*
 * Groups optional sheet, piano, rhythm, user and ad data with a required total score, bound to
 * JSON by Moshi.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TogetherLogBean(
    var sheet: TogetherLogSheet?,
    var piano: TogetherLogPiano?,
    var rhythm: TogetherLogRhythm?,
    var user: LogUser?,
    var ads: List<RhythmAds>?,
    var total_score: String
)
