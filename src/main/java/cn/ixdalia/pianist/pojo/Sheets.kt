/*
 * Wraps a list of sheet items; the list itself may be null.
 */
package cn.ixdalia.pianist.pojo

data class Sheets(
    val items: List<SheetItem>?
)
