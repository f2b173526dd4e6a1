/*
 * Holds one page's image, item list, tip texts, title, purchase flag and price, all read-only.
 */
package cn.ixdalia.pianist.pojo

data class ZeroBasedBean(
    val bgImage: String,
    val items: List<ZeroBasedItemsBean>,
    val midTip: String,
    val title: String,
    val buyTip: String,
    val downTip: String,
    val isBought: Boolean,
    val price: Double,
)
