/*
 * Logs in through WeChat with one code, sent as a request body built with
 * UserRepository.buildParams(), and UserRepository.handle turns the reply into a Result<UserBean>.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

class AuthWechatLoginCall(private val code: String) {
    suspend operator fun invoke(): Result<UserBean> {
        val data = ServiceManager.userService.loginWithWechat(
            code.toRequestBody(UserRepository.buildParams())
        )
        return UserRepository.handle(data)
    }
}
