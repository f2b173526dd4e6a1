/*
 * Holds nullable voice, light, read, route and vedio values; both durations default to 0 when
 * omitted.
 */
package cn.ixdalia.pianist.pojo

data class VoiceActionContent (
        val voice: String?,
        val voiceDuration: Long = 0,
        val light: String?,
        val lightDuration: Long = 0,
        val read: String?,
        val route: String?,
        val vedio: String?
)
