/*
 * Holds one sheet entry; every field has a default, so partly filled data still builds an object,
 * and the getters return the stored fields unchanged.
 */
package cn.ixdalia.pianist.pojo

import androidx.annotation.DrawableRes

data class SheetItem(
    val bottomTitle: String = "",
    val cover: String = "",
    val smallCover: String = "",
    val id: Int = 0,
    val isFreeToday: Boolean = false,
    val isFree: Boolean = false,
    val showTitle: Int = 0,
    val star: String = "",
    val subTitle: String = "",
    val author: String = "",
    var title: String = "",
    var uri: String = "",
    var can_sing: Int = 0,
    var hasRhythm: Int = 0,
    var locate: Int = 0,
    var sheets: Sheets? = null,
    var rightHand: String = "",
    var bothHand: String = "",
    var resIcon: Int = 0,
    var resBg: Int = 0,
    var tag: String = "",
) {
    /**
     * Returns resIcon as stored, and its default of 0 is not a valid drawable id.
     */
    @DrawableRes
    fun getIconResource(): Int = resIcon

    @DrawableRes
    fun getBackgroundResource(): Int = resBg

    fun getRightHandStr(): String = rightHand

    fun getBothHandStr(): String = bothHand

    /**
     * star is already a String, so this returns the same text.
     */
    fun getStarStr(): String = star.toString()
}
