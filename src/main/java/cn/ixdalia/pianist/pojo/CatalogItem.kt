/*
 * All fields are fixed at construction except showLockTip, which defaults to false.
 */
package cn.ixdalia.pianist.pojo

data class CatalogItem(
    val id: String,
    val unLock: Boolean,
    val score: Double,
    val stuffNum: Int,
    val subTitle: String,
    val title: String,
    var showLockTip: Boolean = false
)
