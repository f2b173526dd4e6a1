/*
 * Describes one game entry with its titles, images and uri, and two nullable tips, plus a mutable
 * buyStatus and a show_process flag that both default to zero.
 */
package cn.ixdalia.pianist.pojo

data class GameItem(
    val bgImage: String,
    val countTitle: String,
    val icon: String,
    val subTitle: String,
    val title: String,
    val uri: String,
    val rightTipUpon: String?,
    val rightTipDown: String?,
    // 购买状态
    var buyStatus: Int = 0,
    // 是否显示游戏进展信息
    val show_process: Int = 0
)
