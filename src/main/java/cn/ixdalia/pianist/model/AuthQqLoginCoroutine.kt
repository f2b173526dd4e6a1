/*
 * Suspends on UserRepository's QQ login, sending a null token on as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

suspend fun authQqLoginCoroutine(token: String?): Result<UserBean> {
    return UserRepository.loginWithQq(token ?: "")
}
