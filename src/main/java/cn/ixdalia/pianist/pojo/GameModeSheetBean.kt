/*
 * Holds a sheet entry's ids, texts, star and cover, and uri has a fixed default.
 */
package cn.ixdalia.pianist.pojo

data class GameModeSheetBean(
    val id: Int,
    val sheet_id: Int,
    val title: String,
    val author: String,
    val star: Int,
    val cover: String,
    val uri: String = "pianoabc://TongueDrumPlayer"

)
