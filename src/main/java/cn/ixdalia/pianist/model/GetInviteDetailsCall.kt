/*
 * Wraps UserRepository.inviteDetails so a caller can fetch invite reward details by invoking the
 * object.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.InviteRewardBean
import cn.ixdalia.pianist.pojo.Result

class GetInviteDetailsCall() {
    suspend operator fun invoke(): Result<InviteRewardBean> {
        return UserRepository.inviteDetails()
    }
}
