/*
 * Posts the given text as a JSON-typed body to update the push token and returns the handled
 * response as an untyped Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

class UpdatePushTokenContinuation(
    private val text: String
) {
    suspend operator fun invoke(): Result<Any> {
        val body = text.toRequestBody(UserRepository.jsonMediaType())
        val response = ServiceManager.userService.updatePushToken(body)
        return UserRepository.handleResponse(response)
    }
}
