/*
 * Logs in with a Facebook open id and token, and UserRepository.handle turns the service reply
 * into a Result<UserBean>.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

class AuthFaceBookLoginCall(private val openId: String, private val token: String) {
    suspend operator fun invoke(): Result<UserBean> {
        // Arguments are positional: openId first, then token.
        val data = ServiceManager.userService.loginWithFacebook(
            openId.toRequestBody(UserRepository.buildParams()),
            token.toRequestBody(UserRepository.buildParams())
        )
        return UserRepository.handle(data)
    }
}
