package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * What the server tells a stage item after a play: the kind of notice and the play log it belongs
 * to, with the score, sheet and player that the result, honor, promotion and share cards show,
 * the sounds played as a stage screen opens and closes, and the stage a continue-play resumes at
 * (when the unlock screen animates the stage or shows its tips).
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class StageItemNotify(
    val notifyType: Int = 0,
    val logId: String? = null,
    val continueOnKeyUp: Boolean = false,
    val score: Double = 0.0,
    val sheet: SheetProgress? = null,
    val user: User? = null,
    val honor: StageItemHonor? = null,
    val promotion: StageItemPromotion? = null,
    val beginSound: StageItemBeginSound? = null,
    val endSound: StageItemEndSound? = null,
    val stage: Int = 0,
    val playStageAnimation: Boolean = false,
    val showUnlockTips: Boolean = false,
    val comment: Comment? = null,
    val title: String? = null,
    val bottomTitle: String? = null,
    val qrcode: String? = null,
) : Parcelable

/** The sound played as a stage screen opens: the same id, timebase and raw MIDI as the end sound. */
typealias StageItemBeginSound = StageItemEndSound
