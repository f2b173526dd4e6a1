/*
 * Holds an optional SheetItem list and optional SheetTheme drop-menu entries; either may be null.
 */
package cn.ixdalia.pianist.pojo

data class Albums(
    val items: List<SheetItem>?,
    val dropMenu: List<SheetTheme>?
)
