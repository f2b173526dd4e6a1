package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A stave-play progress answer: the sheet, the user's progress and score, the auto-play user and the encrypted stave. */
@Parcelize
data class StaveProgressBean(
    val autoUser: String? = null,
    val autoUserHead: String? = null,
    val progress: PlayProgressBean? = null,
    val raw: String? = null,
    val score: Double = .0,
    val sheet: SheetProgress? = null,
    val yaya: StaveCourse? = null,
    val stave: String? = null,
) : Parcelable
