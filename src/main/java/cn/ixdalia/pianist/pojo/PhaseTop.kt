/*
 * Phase header data: stuff counts are Ints, while time, tip and target are Strings.
 */
package cn.ixdalia.pianist.pojo

data class PhaseTop(
    val myStuffNum: Int,
    val practiceTime: String,
    val rightTip: String,
    val rightTipUri: String,
    val stuffNum: Int,
    val target: String,
    val title: String
)
