/*
 * Binds a phone number with a verify code, country code, token and source. Each of the five
 * strings becomes its own request body, and UserRepository.handle maps the reply to a
 * Result<EmptyDataBean>.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.EmptyDataBean
import cn.ixdalia.pianist.pojo.Result

class PhoneBindCall(
    private val phone: String,
    private val verifyCode: String,
    private val countryCode: String,
    private val token: String,
    private val source: String
) {
    suspend operator fun invoke(): Result<EmptyDataBean> {
        // Order is positional and must match phoneBind's parameters; buildParams() is called once
        // per field.
        val data = ServiceManager.userService.phoneBind(
            phone.toRequestBody(UserRepository.buildParams()), verifyCode.toRequestBody(UserRepository.buildParams()),
            countryCode.toRequestBody(UserRepository.buildParams()), token.toRequestBody(
                UserRepository.buildParams()
            ), source.toRequestBody(UserRepository.buildParams())
        )
        return UserRepository.handle(data)

    }
}
