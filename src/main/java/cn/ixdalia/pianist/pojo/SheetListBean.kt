/*
 * Carries a count and its items as a CommandBean; forPopPiano may be null.
 */
package cn.ixdalia.pianist.pojo

data class SheetListBean(
    val count: Int,
    val items: List<SheetItem>,
    val forPopPiano: List<SheetItem>?,
) : CommandBean()
