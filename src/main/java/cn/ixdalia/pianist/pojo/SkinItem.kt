/*
 * Describes one skin; selected and isLock are mutable, and isLock starts true.
 */
package cn.ixdalia.pianist.pojo

data class SkinItem(
    val cover: String,
    val id: String,
    val image: String,
    var selected: Boolean,
    val title: String,
    val colors: List<String>?,
    var isLock: Boolean = true
)
