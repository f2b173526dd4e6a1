/*
 * Suspends on UserRepository's WeChat login, passing a null code on as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

suspend fun authWechatLoginCoroutine(code: String?): Result<UserBean> {
    return UserRepository.loginWithWechat(code ?: "")
}
