/*
 * Sends feedback content and an attachment list string to UserRepository.submitFeedToServer when
 * invoked, returning its Result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

class SubmitFeedbackCall(
    private val content: String,
    private val attachmentList: String
) {
    suspend operator fun invoke(): Result<out Any> {
        return UserRepository.submitFeedToServer(content, attachmentList)
    }
}
