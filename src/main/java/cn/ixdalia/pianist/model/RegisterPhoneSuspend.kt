/*
 * Suspend wrapper that passes the phone registration fields straight to
 * UserRepository.registerPhone and returns its result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.UserBean

suspend fun registerPhoneSuspend(phone: String, verifyCode: String, password: String, countryCode: String, nickname: String): cn.ixdalia.pianist.pojo.Result<UserBean> = UserRepository.registerPhone(phone, verifyCode, password, countryCode, nickname)
