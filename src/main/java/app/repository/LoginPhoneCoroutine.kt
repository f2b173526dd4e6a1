/*
 * Signs in by phone: phone, password and type each become a request body built with
 * commonParams(), go to loginWithPhone, and handleResponse returns the reply as a Result holding a
 * UserBean.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

suspend fun loginPhoneCoroutine(phone: String, pwd: String, type: String): Result<UserBean> {
    val userService = ServiceManager.userService

    return baseRepository.handleResponse(
        userService.loginWithPhone(
            phone.toRequestBody(baseRepository.commonParams()),
            pwd.toRequestBody(baseRepository.commonParams()),
            type.toRequestBody(baseRepository.commonParams())
        )
    )
}
