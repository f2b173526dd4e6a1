/*
 * Suspends on UserRepository's Weibo login; a null token or uid each becomes an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

suspend fun authWeiboLoginCoroutine(token: String?, uid: String?): Result<UserBean> {
    return UserRepository.loginWithWeibo(token ?: "", uid ?: "")
}
