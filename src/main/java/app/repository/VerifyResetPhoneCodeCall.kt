/*
 * Verifies a phone reset code. The phone, verify code, country code and token each become a
 * request body, and UserRepository.handle returns an untyped Result<Any>.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

class VerifyResetPhoneCodeCall(
    private val phone: String,
    private val verifyCode: String,
    private val countryCode: String,
    private val token: String
) {
    suspend operator fun invoke(): Result<Any> {
        // Argument order is positional and must match verifyResetPhoneCode.
        val data = ServiceManager.userService.verifyResetPhoneCode(
            phone.toRequestBody(UserRepository.buildParams()), verifyCode.toRequestBody(
                UserRepository.buildParams()
            ),
            countryCode.toRequestBody(UserRepository.buildParams()), token.toRequestBody(
                UserRepository.buildParams()
            )
        )
        return UserRepository.handle(data)
    }
}
