/*
 * Holds a share card's score, sheet, user, titles and display flags as one Parcelable value;
 * comment is the only var, so it can be replaced after construction.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so Comment, SheetX and User
 * must be types it can write.
 */
@Parcelize
data class ShareCard(
    var comment: Comment?,
    val continueOnKeyUp: Boolean,
    val higherScore: Boolean,
    val logId: String?,
    val notifyType: Int,
    val onlySystem: Boolean,
    val qrcode: String,
    val score: Double,
    val sheet: SheetX,
    val showClose: Boolean,
    val style: String,
    val title: String,
    val topTitle: String?,
    val bottomTitle: String?,
    val titleLeft: String,
    val titleRight: String,
    val user: User
): Parcelable
