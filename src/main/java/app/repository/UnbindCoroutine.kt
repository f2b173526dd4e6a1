/*
 * Unbinds a phone number by sending authorization and phoneNumber, each wrapped with
 * commonParams(), to unbind, and returns the Result from handleResponse.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

//解绑
suspend fun unbindCoroutine(authorization: String, phoneNumber: String): Result<Any> {
    val userService = ServiceManager.userService

    return baseRepository.handleResponse(
        userService.unbind(
            authorization.toRequestBody(baseRepository.commonParams()),
            phoneNumber.toRequestBody(baseRepository.commonParams())
        )
    )
}
