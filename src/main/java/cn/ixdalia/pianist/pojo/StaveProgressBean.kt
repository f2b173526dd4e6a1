package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A stave-play progress answer: the sheet, the user's progress and score, and the auto-play user. */
@Parcelize
data class StaveProgressBean(
    val autoUser: String? = null,
    val autoUserHead: String? = null,
    val progress: PlayProgressBean? = null,
    val raw: String? = null,
    val score: Double = .0,
    val sheet: SheetProgress? = null,
    val yaya: StaveCourse? = null,
) : Parcelable
