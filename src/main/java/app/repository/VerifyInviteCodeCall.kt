/*
 * Checks an invite code through verifyInvite, yielding a Result<RewardDay>.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RewardDay

class VerifyInviteCodeCall(private val inviteCode: String) {
    suspend operator fun invoke(): Result<RewardDay> {
        // Unlike the sibling calls, the string goes in raw, without toRequestBody.
        val data = ServiceManager.userService.verifyInvite(inviteCode)
        return UserRepository.handle(data)
    }
}
