/*
 * Holds one sheet's details as read-only values in a Kotlin data class that extends CommandBean.
 */
package cn.ixdalia.pianist.pojo

/**
 * Only uploadUser may be null; the generated equals, hashCode and copy use just these constructor
 * properties, not state declared in CommandBean.
 */
data class SheetDetailsBean(
    val actionUri: String,
    val author: String,
    val collected: Boolean,
    val cover: String,
    val difficultyAllowed: Int,
    val id: Int,
    val isFreeToday: Boolean,
    val keyboardTag: String,
    val rankings: List<SheetRanking>,
    val star: Int,
    val title: String,
    val playUriRight: String,
    val playUriBoth: String,
    val uploadUser: String?,
    val hasRhythm: Boolean,
    val canAddRhythm: Boolean,
    val can24KeysPlay: Boolean,
    val mp3Url: String
) : CommandBean()
