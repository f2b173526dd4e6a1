/*
 * Builds a VerifyInviteCodeCall for the code and invokes it, returning its Result of RewardDay.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import app.repository.VerifyInviteCodeCall
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RewardDay

suspend fun verifyInviteCodeCoroutine(code: String): Result<RewardDay> {
    return VerifyInviteCodeCall(code)()
}
