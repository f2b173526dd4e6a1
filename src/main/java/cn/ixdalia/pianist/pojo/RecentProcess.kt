/*
 * Stores practice progress, score and log id, once for the right hand and once for both hands.
 */
package cn.ixdalia.pianist.pojo

data class RecentProcess(
    var right_hand_process: Double =0.0,
    var right_hand_score: Double =0.0,
    var right_hand_log_id: String,

    var both_hand_process: Double =0.0,
    var both_hand_score: Double =0.0,
    var both_hand_log_id: String,
) {
}
