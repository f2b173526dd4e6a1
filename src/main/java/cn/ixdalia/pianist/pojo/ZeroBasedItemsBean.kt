/*
 * Describes one list entry by id, index, lock and free-tip flags, titles and score.
 */
package cn.ixdalia.pianist.pojo

data class ZeroBasedItemsBean(
    val id:String,
    val title:String,
    val index:Int,
    val lock:Boolean,
    val sheetTitle:String,
    val showFreeTip:Boolean,
    val score:Double,
)
