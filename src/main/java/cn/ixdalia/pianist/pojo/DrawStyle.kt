/*
 * Holds piano drawing settings that Moshi reads from JSON through a generated adapter and that
 * Parcelize lets Android pass between components as a Parcelable.
 */
package cn.ixdalia.pianist.pojo

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * No parameter has a default, so every key must appear in the JSON; only leftHand and rightHand
 * are var and can change after parsing.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class DrawStyle(
    val backgroundStyle: BackgroundStyle,
    //黑色琴键宽度
    val blackWidth: Float,
    val cornerRadiusNote: Int,
    val doReMiFontSize: Int,
    val fingerFontSize: Int,
    val hps: Float,
    var leftHand: String,
    val leftHandMarked: String,
    val levelFontSize: Int,
    val levelLine: String,
    val levelLineHeight: Float,
    val marginNote: Int,
    val progressBarHeight: Float,
    var rightHand: String,
    val rightHandMarked: String,
    val separator: String,
    val separatorHeight: Float,
    //白色琴键宽度
    val whiteWidth: Float
) : Parcelable
