/*
 * Holds a replay log entry with a user name, avatar, numeric score and log id; only the entry and
 * the score are non-null.
 */
package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.pp.entity.LogReplayEntry

data class RhythmPlayAuto(
    val auto_events: LogReplayEntry,
    val auto_user_name: String?,
    val auto_user_avatar: String?,
    val auto_user_score: Double,
    val log_id: String?
)
