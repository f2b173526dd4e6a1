/*
 * Suspends on UserRepository's Facebook login and returns its Result of UserBean unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

suspend fun authFaceBookLoginCoroutine(accessToken: String, openId: String): Result<UserBean> {
    return UserRepository.loginWithFacebook(accessToken, openId)
}
