/*
 * Immutable drawing settings for a listen unit: background style, key widths, font sizes, heights,
 * margins and strings.
 */
package cn.ixdalia.pianist.pojo

/**
 * As a data class, equals and copy cover all eighteen properties.
 */
data class ListenUnitDrawStyle(
    val backgroundStyle: ListenUnitBackgroundStyle,
    val blackWidth: Double,
    val cornerRadiusNote: Int,
    val doReMiFontSize: Int,
    val fingerFontSize: Int,
    val hps: Int,
    val leftHand: String,
    val leftHandMarked: String,
    val levelFontSize: Int,
    val levelLine: String,
    val levelLineHeight: Int,
    val marginNote: Int,
    val progressBarHeight: Int,
    val rightHand: String,
    val rightHandMarked: String,
    val separator: String,
    val separatorHeight: Int,
    val whiteWidth: Double
)
