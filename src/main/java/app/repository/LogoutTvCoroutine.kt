/*
 * Sends only the authorization, wrapped with commonParams(), to pianistLogout and returns the
 * reply as the untyped Result from handleResponse.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

//退出登录
suspend fun logoutTvCoroutine(authorization: String): Result<Any> {
    val userService = ServiceManager.userService

    return baseRepository.handleResponse(
        userService.pianistLogout(
            authorization.toRequestBody(baseRepository.commonParams())
        )
    )
}
