/*
 * Holds score and time float arrays; generated equals compares those arrays by reference.
 */
package cn.ixdalia.pianist.pojo

data class Grade (
    val score_diff: FloatArray,
    val time_diff: FloatArray,
    val wrong_hit_factor: Any,
    val wrong_hit_percent: Int,
    val type: Int,
)
