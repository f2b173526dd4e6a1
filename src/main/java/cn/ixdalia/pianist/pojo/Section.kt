/*
 * Groups a titled, styled list of SheetItem with its BottomEntry and More values; every field is
 * required.
 */
package cn.ixdalia.pianist.pojo

data class Section(
    val bottomEntry: BottomEntry,
    val items: List<SheetItem>,
    val more: More,
    val style : String,
    val title: String
)
