/*
 * Data read from JSON by Moshi; @JsonClass(generateAdapter = true) makes Moshi look up
 * TogetherLogRhythmJsonAdapter, and only play_events may be null or reassigned.
 */
package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.pp.entity.LogReplayEvent
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TogetherLogRhythm(
        /**
         * background sheet
         */
    val background_sheet: PracticeLogSheet,

    val score:String,
    val unit_title:String,
    var play_events: Array<LogReplayEvent>?,
    val rhythm: TogetherLogSheet,
    val user:LogUser,
    val tone: TogetherLogSheet
)
