/*
 * Groups a titled list of SheetItem entries with a SheetTheme held in more.
 */
package cn.ixdalia.pianist.pojo

data class NewSheetLib(
    val title: String,
    val more: SheetTheme,
    val items: List<SheetItem>
)
