/*
 * Logs in through QQ: the token is wrapped as a request body using UserRepository.buildParams(),
 * and UserRepository.handle turns the reply into a Result<UserBean>.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

class AuthQqLoginCall(private val token: String) {
    suspend operator fun invoke(): Result<UserBean> {
        val data = ServiceManager.userService.loginWithQq(
            token.toRequestBody(UserRepository.buildParams())
        )
        return UserRepository.handle(data)

    }
}
