/*
 * Entry with badge fields, icon, texts and uri, where iconRes defaults to 0 and newRechargeTime to
 * -1.
 */
package cn.ixdalia.pianist.pojo

data class TopEntry(
    val badge: Int,
    val badgeColor: String,
    val badgeType: String,
    val icon: String,
    val subTitle: String,
    val title: String,
    val uri: String,
    var iconRes: Int = 0,
    var newRechargeTime: Int = -1
)
