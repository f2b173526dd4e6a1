/*
 * Requests a verification code through UserRepository.sendVerifyCode, forwarding the constructor
 * values plus the current logged-in user's id.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VerifyCodeBean

class SendVerifyCodeCall(
    private val phone: String,
    private val type: String,
    private val geetest_challenge: String,
    private val geetest_validate: String,
    private val geetest_seccode: String,
    private val deviceIdentify: String,
) {
    suspend operator fun invoke(): Result<VerifyCodeBean> {
        val user = UserRepository.loginUser()
        // With no logged-in user, loginUser yields null and an empty string is sent as the user
        // id.
        return UserRepository.sendVerifyCode(
            phone, type, geetest_challenge, geetest_validate,geetest_seccode, deviceIdentify, user?.id ?: ""
        )
    }
}
