/*
 * Groups actions under a mutable keyword, with a mutable supportable flag that defaults to 1.
 */
package cn.ixdalia.pianist.pojo

data class VoiceActionBean (
        val actions: List<VoiceAction>,
        var keyWord: String,
        var supportable: Int = 1
)
