/*
 * Immutable record of one background style: colours, locations, cover, image, start, end, title
 * and a selected flag.
 */
package cn.ixdalia.pianist.pojo

data class ListenUnitBackgroundStyle(
    val colors: List<String>,
    val cover: String,
    val end: ListenUnitEnd,
    val id: Int,
    val image: String,
    val locations: List<Int>,
    val selected: Boolean,
    val start: ListenUnitStart,
    val title: String
)
