/*
 * Wraps the single whisper value carried by a timeline header.
 */
package cn.ixdalia.pianist.pojo

data class TimelineHeader(
    val whisper: TimelineWhisper
)
