package cn.ixdalia.pianist.pojo

import cn.ixdalia.pianist.db.entity.UserEntity

/**
 * Arguments are matched by position, so their order must follow the UserBean constructor exactly;
 * swapping two same-typed parameters would silently mis-assign values. Each call builds a fresh
 * Command().
 */
fun UserEntity.parseUserInfo(): UserBean {
    return UserBean(address, avatar, birthday, channel, Command(), continuous_days, continuous_days_max, country, date_created, email, exp_value, feedbackUnread, first_play, gender, user_id, is_del, is_internal, is_vip, last_play_time, last_read, last_rest_check, learned_count, level, level_new, mcc, new_medal_remind, nickname, phone, pinyin,
        platform, play_days, play_time, remark, server_id, sns_type, token, vip_expire, vip_type
    )
}
