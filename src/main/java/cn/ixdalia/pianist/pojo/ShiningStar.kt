/*
 * Mutable star state: a yellow flag, a scale factor, a main flying direction and four integer edge
 * positions.
 */
package cn.ixdalia.pianist.pojo

data class ShiningStar(
    var yellow: Boolean, //是否是star
    var scale: Float, // 缩放因子
    var leftOrRight: Int, // 该星星主要向左飞还是向右飞
    var left: Int,
    var right: Int,
    var top: Int,
    var bottom: Int
)
