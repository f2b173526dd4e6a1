package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One entry of a stage item's or auto-play's stack; the app reads none of its fields. */
@Parcelize
class Stack : Parcelable
