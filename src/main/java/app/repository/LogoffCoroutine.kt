/*
 * Cancels the account by sending authorization, password and version to logoffAccount, each
 * wrapped as a request body with commonParams(); handleResponse returns the reply as an untyped
 * Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

//注销
suspend fun logoffCoroutine(
    authorization: String,
    password: String,
    version: String
): Result<Any> {
    val userService = ServiceManager.userService

    return baseRepository.handleResponse(
        userService.logoffAccount(
            authorization.toRequestBody(baseRepository.commonParams()),
            password.toRequestBody(baseRepository.commonParams()),
            version.toRequestBody(baseRepository.commonParams())
        )
    )
}
