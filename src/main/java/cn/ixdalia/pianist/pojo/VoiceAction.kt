/*
 * Pairs an integer action type with the content carried for that action.
 */
package cn.ixdalia.pianist.pojo

data class VoiceAction (
        val actionType: Int,
        val content: VoiceActionContent
)
