/*
 * Holds one practice log record: config, events, from, hand, sheet and to are fixed at
 * construction, while the playback, score, user, ad and tone fields stay mutable and mostly
 * nullable.
 */
package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.pp.entity.LogReplayEvent
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's JSON adapter, and absent total_score or score values fall back to
 * 0.0.
 */
@JsonClass(generateAdapter = true)
data class PracticeLogBean(
    val config: Config,
    val events: List<AutoEventsEvent>,
    val from: Int,
    val hand: Int,
    val sheet: PracticeLogSheet,
    val to: Int,

    var playBackground: String?,
    var title: String?,
    var total_score: Double = 0.0,
    var score: Double = 0.0,
    var play_events: Array<LogReplayEvent>?,
    var background_sheet: PracticeLogSheet?,
    var rhythm: PracticeLogSheet?,
    var ads: List<RhythmAds>?,
    var user: LogUser?,
    var background_user: LogUser?,
    var tone: RhythmToneInfo?

)
