package cn.ixdalia.pianist.pojo

/**
 * Reward days data
 */
data class RewardDay(var rewardDays: Int)
