package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user shown beside a card, a like or a result: name and avatar. */
@Parcelize
data class User(val nickname: String? = null, val avatar: String? = null) : Parcelable
