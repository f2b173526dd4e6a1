/*
 * Suspend invokable that reloads the current user from UserRepository as a UserBean Result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

class RefreshUserInfoRequest {
    suspend operator fun invoke(): Result<UserBean> = UserRepository.refreshUserInfo()
}
