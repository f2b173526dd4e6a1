/*
 * Holds a dialog's titles and icon, plus mutable flash counts that default to zero.
 */
package cn.ixdalia.pianist.pojo

data class GameDialog(
    val bottomTitle: String,
    val icon: String,
    val subTitle: String,
    val title: String,
    // 需要的闪光数
    var flashNeed: Int = 0,
    // 当前拥有的闪光数
    var flashGot: Int = 0,
)
