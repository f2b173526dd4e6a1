/*
 * A CommandBean subtype holding a count and a list of SheetItem entries.
 */
package cn.ixdalia.pianist.pojo

data class CollectedBean(
    val count: Int,
    val items: List<SheetItem>
) : CommandBean()
