/*
 * Describes a keyword entry in which action type, key and title are required, while route, server,
 * vedio and words may be null.
 */
package cn.ixdalia.pianist.pojo

data class VoiceKeywordBean(
        val actionType: Int,
        val key: String,
        val route: String?,
        val server: String?,
        val title: String,
        val vedio: String?,
        val words: String?
)
