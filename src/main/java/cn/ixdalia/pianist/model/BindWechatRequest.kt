/*
 * Suspend invokable that binds WeChat through UserRepository, sending an empty code for null.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

class BindWechatRequest(private val code: String?) {
    suspend operator fun invoke(): Result<Any> = UserRepository.bindWechat(code ?: "")
}
