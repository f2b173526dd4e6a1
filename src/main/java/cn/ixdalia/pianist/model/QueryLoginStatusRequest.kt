/*
 * Suspend invokable that queries login status for the given scene and returns the user as a
 * UserBean Result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

class QueryLoginStatusRequest(private val scene: String) {
    suspend operator fun invoke(): Result<UserBean> = UserRepository.queryLoginStatus(scene)
}
