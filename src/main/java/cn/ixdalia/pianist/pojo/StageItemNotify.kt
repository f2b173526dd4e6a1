package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the server tells a stage item after a play: the kind of notice and the play log it belongs
 * to, with the score, sheet and player that the result, honor, promotion and share cards show.
 */
@Parcelize
data class StageItemNotify(
    val notifyType: Int = 0,
    val logId: String? = null,
    val continueOnKeyUp: Boolean = false,
    val score: Double = 0.0,
    val sheet: SheetProgress? = null,
    val user: User? = null,
    val honor: StageItemHonor? = null,
    val promotion: StageItemPromotion? = null,
) : Parcelable
