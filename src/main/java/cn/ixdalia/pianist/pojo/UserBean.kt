/*
 * Holds a user's profile and account fields and turns a stored user row back into that shape. The
 * user row is a UserEntity. parseUserInfo passes the row's fields to the constructor by position.
 * Adding, removing or reordering a UserBean field therefore means changing that call in step, or
 * values land in the wrong fields.
 */
package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.db.entity.UserEntity

/** A user as the backend sends it (fields in the answer's own names); the user table keeps the same fields. */
data class UserBean(
    var address: String,
    var avatar: String,
    var birthday: String,
    var channel: String,
    var command: Command?,
    var continuous_days: Int,
    var continuous_days_max: Int,
    var country: String,
    var date_created: Int,
    var email: String,
    var exp_value: Int,
    var feedbackUnread: Int,
    var first_play: Int,
    var gender: String,
    var id: String,
    var is_del: Int,
    var is_internal: String,
    var is_vip: Boolean,
    var last_play_time: String,
    var last_read: Int,
    var last_rest_check: Int,
    var learned_count: Int,
    var level: Int,
    var level_new: Int,
    var mcc: String,
    var new_medal_remind: Int,
    var nickname: String,
    var phone: String,
    var pinyin: String,
    var platform: String,
    var play_days: Int,
    var play_time: String,
    var remark: String,
    var server_id: String,
    var sns_type: Int,
    var token: String,
    var vip_expire: String,
    var vip_type: Int,
    var showInvite: Boolean = false,
)


/**
 * The bean's id is filled from the entity's user_id. command is always a newly built Command().
 * showInvite is not passed, so it keeps its default of false.
 */
fun UserEntity.parseUserInfo(): UserBean {
    return UserBean(address, avatar, birthday, channel, Command(), continuous_days, continuous_days_max, country, date_created, email, exp_value, feedbackUnread, first_play, gender, user_id, is_del, is_internal, is_vip, last_play_time, last_read, last_rest_check, learned_count, level, level_new, mcc, new_medal_remind, nickname, phone, pinyin,
        platform, play_days, play_time, remark, server_id, sns_type, token, vip_expire, vip_type
    )
}
