/*
 * Describes a challenge's titles, requirement, reward, item counts, success and reward-claimed
 * state.
 */
package cn.ixdalia.pianist.pojo

data class LessonChallenge(
    val downTitle: String,
    val gotReward: Boolean,
    val myStuffNum: Int,
    val require: String,
    val reward: String,
    val stuffNum: Int,
    val success: Boolean,
    val title: String,
    val rewardLogId: String
)
