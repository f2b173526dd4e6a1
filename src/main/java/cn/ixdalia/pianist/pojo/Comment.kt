package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The comment on a share card; the card shows none of its fields. */
@Parcelize
class Comment : Parcelable
