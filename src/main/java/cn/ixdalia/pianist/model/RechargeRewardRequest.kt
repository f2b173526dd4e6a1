/*
 * Suspend invokable that fetches recharge reward data from UserRepository as a RechargeRewardBean
 * Result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.RechargeRewardBean
import cn.ixdalia.pianist.pojo.Result

class RechargeRewardRequest {
    suspend operator fun invoke(): Result<RechargeRewardBean> = UserRepository.rechargeReward()
}
