package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The stave course a play progress belongs to: whether the user bought it and how many did. */
@Parcelize
class StaveCourse(val isBought: Boolean = false, val yayaUserNum: Int = 0) : Parcelable
