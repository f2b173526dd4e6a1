package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the server tells a stage item after a play: the kind of notice and the play log it belongs to. */
@Parcelize
data class StageItemNotify(
    val notifyType: Int = 0,
    val logId: String? = null,
    val continueOnKeyUp: Boolean = false,
) : Parcelable
