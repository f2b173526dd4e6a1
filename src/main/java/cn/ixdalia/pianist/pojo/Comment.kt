package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The comment on a share card: the bubble lines and the line under them, as the card shows them. */
@Parcelize
class Comment(val bubbleTitles: List<String>? = null, val bottomTitle: String? = null) : Parcelable
