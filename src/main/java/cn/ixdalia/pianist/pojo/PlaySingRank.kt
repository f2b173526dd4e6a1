/*
 * One ranking entry with a user's score, plus mutable selection and type flags.
 */
package cn.ixdalia.pianist.pojo

import app.util.formatNumber

data class PlaySingRank (
    val log_id: String,
    val nickname: String,
    val avatar: String,
    val score: Double = 0.00,
    val user_id: String,
    var isChecked: Boolean = false,
    var type: Int = 0
) {
    val scoreString: String get() = score.formatNumber()
}
