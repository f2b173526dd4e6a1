/*
 * Forwards the given id to UserRepository.setFreeAvatar and returns the resulting UserBean wrapped
 * in Result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean

class SetFreeAvatarCall(private val id: String) {
    suspend operator fun invoke(): Result<UserBean> {
        return UserRepository.setFreeAvatar(id)
    }
}
