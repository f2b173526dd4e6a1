/*
 * Carries VIP product data, extending CommandBean.
 */
package cn.ixdalia.pianist.pojo

/**
 * Only chargeReward is mutable; items, cards, list and twoYear may be null.
 */
data class VipProductBean(
    val allowCoupon: Boolean,
    val introText: String,
    val items: ArrayList<VipProductItem>?,
    val links: List<ProductLink>,
    val restoreEntry: Boolean,
    val user: User,
    val cards: List<VipProductItem>?,
    val list: List<VipProductItem>?,
    val twoYear: VipProductItem?,
    var chargeReward: Boolean
) : CommandBean()
