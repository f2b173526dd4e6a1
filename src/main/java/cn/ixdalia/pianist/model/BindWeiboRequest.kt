/*
 * Suspend invokable that binds Weibo through UserRepository; a null access token or uid is sent as
 * an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

class BindWeiboRequest(private val accessToken: String?, private val uid: String?) {
    suspend operator fun invoke(): Result<Any> = UserRepository.bindWeibo(accessToken ?: "", uid ?: "")
}
