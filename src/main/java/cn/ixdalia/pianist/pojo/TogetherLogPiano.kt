/*
 * Records one piano play for Moshi JSON binding. Unlike TogetherLogBean, every property is
 * non-null, so each key must be present with a non-null value.
 */
package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.midi.entity.PlayHand
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TogetherLogPiano(
    val events: List<AutoEventsEvent>,
    val config: Config,
    val from: Int,
    val to: Int,
    val hand: PlayHand,
    val user: LogUser,
    val score: String,
    val sheet: TogetherLogSheet,
    val playBackground: String
)
