/*
 * Invite reward data with three URL strings, a nullable items list and two integer totals.
 */
package cn.ixdalia.pianist.pojo

data class InviteRewardBean(
        val inviteRuleUrl: String,
        val inviteUrl: String,
        val inviteRuleUrlLong: String,
        val items: List<InviteRewardItem>?,
        val totalDays: Int,
        val totalMen: Int)
