/*
 * Pairs a list of recharge reward items with one expire flag for the whole list.
 */
package cn.ixdalia.pianist.pojo

data class RechargeRewardBean(
    val expire: Boolean,
    val items: List<RechargeRewardItem>
)
