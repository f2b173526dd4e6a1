package cn.ixdalia.pianist.pojo

/**
 * 点的坐标
 */
data class ListenUnitStart(val x: Double, val y: Double)
