/*
 * Suspend wrapper that forwards the reset fields to UserRepository.resetPassword. Password and
 * confirmPassword are not compared here.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.EmptyDataBean

suspend fun resetPasswordSuspend(phone: String, countryCode: String, verifyCode: String, password: String, confirmPassword: String): cn.ixdalia.pianist.pojo.Result<EmptyDataBean> = UserRepository.resetPassword(phone, countryCode, verifyCode, password, confirmPassword)
