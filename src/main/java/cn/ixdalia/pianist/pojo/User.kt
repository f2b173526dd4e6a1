package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user shown beside a card, a like or a result: name and avatar. */
@Parcelize
data class User(
    val nickname: String? = null,
    val avatar: String? = null,
    val vip_level: Int = 0,
    val vip_type: Int = 0,
    val vip_expire: String = "",
    val is_vip: Boolean = false,
    val date_created: Long = 0,
    val id: String = "",
    val mcc: String = "",
    val phone: String = "",
    val showInvite: Boolean = false,
) : Parcelable
