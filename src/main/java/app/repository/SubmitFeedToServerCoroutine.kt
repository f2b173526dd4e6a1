/*
 * Sends a feedback reply through toService rather than userService, with authorization, replyId,
 * content and images each wrapped with commonParams(). Since images is a single string, several
 * images must already be combined into it.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

//反馈上报
suspend fun submitFeedToServerCoroutine(
    authorization: String,
    replyId: String,
    content: String,
    images: String
): Result<Any> {
    return baseRepository.handleResponse(
        ServiceManager.toService.replyFeedback(
            authorization.toRequestBody(baseRepository.commonParams()),
            replyId.toRequestBody(baseRepository.commonParams()),
            content.toRequestBody(baseRepository.commonParams()),
            images.toRequestBody(baseRepository.commonParams())
        )
    )
}
