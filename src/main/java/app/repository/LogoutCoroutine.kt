/*
 * Logs out on the server by sending only the authorization, wrapped with commonParams(), to logout
 * and returning the Result from handleResponse.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

//退出登录
suspend fun logoutCoroutine(authorization: String): Result<Any> {
    val userService = ServiceManager.userService

    return baseRepository.handleResponse(
        userService.logout(
            authorization.toRequestBody(baseRepository.commonParams())
        )
    )
}
