/*
 * Holds two read-only GameModeSheetBean lists, one named sheets and one named recent_play.
 */
package cn.ixdalia.pianist.pojo

data class SearchGameModeSheetBean(
    val sheets: List<GameModeSheetBean>,
    val recent_play: List<GameModeSheetBean>
)
