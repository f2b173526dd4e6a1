/*
 * Describes one reward offer: prices, titles, product ids and days added; only expire can be
 * reassigned.
 */
package cn.ixdalia.pianist.pojo

data class RechargeRewardItem(
        val addDays: Int,
        val iapProductId: String,
        val priceOriginTitle: String,
        val priceTitle: String,
        val productId: String,
        val productTitle: String,
        val gotReward: Boolean,
        var expire: Boolean
) {
}
