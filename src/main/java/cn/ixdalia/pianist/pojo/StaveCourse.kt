package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The stave course a play progress belongs to; the app reads none of its fields. */
@Parcelize
class StaveCourse : Parcelable
