/*
 * Wrapper holding the chord list that the adapter reads and writes.
 */
package cn.ixdalia.pianist.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) data class PlaySingChordBean(var chord: MutableList<PlaySingChord>)
