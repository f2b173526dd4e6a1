/*
 * Holds phone, code and deviceIdentify, then forwards them in that order to
 * UserRepository.loginPhone when invoked, returning its UserBean result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

class LoginPhoneCall(
    private val phone: String,
    private val code: String,
    private val deviceIdentify: String,
) {
    suspend operator fun invoke(): Result<UserBean> {
        return UserRepository.loginPhone(
            phone, code, deviceIdentify
        )
    }
}
