/*
 * Stores one user's profile as a row of the Room table "user", keyed by user_id. The companion
 * factory builds that row from a UserBean, copying each field and adding a login state that the
 * bean does not carry.
 */
package cn.ixdalia.pianist.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import cn.ixdalia.pianist.pojo.UserBean

/**
 * Every column mirrors a UserBean property of the same name, except user_id, which takes the
 * bean's id, and login_state, which defaults to 0 when no value is passed.
 */
@Entity(tableName = "user")
class UserEntity(
    @PrimaryKey var user_id: String,
    var nickname : String,
    var pinyin : String,
    var phone : String,
    var email : String,
    var gender : String,
    var avatar : String,
    var birthday : String,
    var level : Int,
    var exp_value : Int,
    var sns_type : Int,
    var last_read : Int,
    var address : String,
    var platform : String,
    var channel : String,
    var date_created : Int,
    var vip_type : Int,
    var vip_expire : String,
    var first_play : Int,
    var play_time : String,
    var learned_count : Int,
    var play_days : Int,
    var continuous_days : Int,
    var continuous_days_max : Int,
    var last_play_time : String,
    var is_internal : String,
    var last_rest_check : Int,
    var remark : String,
    var level_new : Int,
    var new_medal_remind : Int,
    var mcc : String,
    var country : String,
    var server_id : String,
    var is_del : Int,
    var is_vip : Boolean,
    var feedbackUnread : Int,
    var token : String,
    var login_state : Int = 0
){
    companion object {
        /**
         * The loginState default of 0 matches the constructor default, so createEntity(bean) and
         * createEntity(bean, 0) build the same row.
         */
        fun createEntity(userInfo: UserBean, loginState: Int = 0): UserEntity {
            // The arguments are positional and must follow the constructor's parameter order
            // exactly. Many neighbouring parameters share a type, such as the String pair phone
            // and email, so swapping two of them still compiles and stores data in the wrong
            // column.
            return UserEntity(
                userInfo.id,
                userInfo.nickname,
                userInfo.pinyin,
                userInfo.phone,
                userInfo.email,
                userInfo.gender,
                userInfo.avatar,
                userInfo.birthday,
                userInfo.level,
                userInfo.exp_value,
                userInfo.sns_type,
                userInfo.last_read,
                userInfo.address,
                userInfo.platform,
                userInfo.channel,
                userInfo.date_created,
                userInfo.vip_type,
                userInfo.vip_expire,
                userInfo.first_play,
                userInfo.play_time,
                userInfo.learned_count,
                userInfo.play_days,
                userInfo.continuous_days,
                userInfo.continuous_days_max,
                userInfo.last_play_time,
                userInfo.is_internal,
                userInfo.last_rest_check,
                userInfo.remark,
                userInfo.level_new,
                userInfo.new_medal_remind,
                userInfo.mcc,
                userInfo.country,
                userInfo.server_id,
                userInfo.is_del,
                userInfo.is_vip,
                userInfo.feedbackUnread,
                userInfo.token,
                loginState
            )
        }
    }
}
