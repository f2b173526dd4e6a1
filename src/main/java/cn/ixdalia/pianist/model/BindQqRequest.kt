/*
 * Suspend invokable that binds QQ through UserRepository, sending an empty token for null.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

class BindQqRequest(private val token: String?) {
    suspend operator fun invoke(): Result<Any> = UserRepository.bindQq(token ?: "")
}
