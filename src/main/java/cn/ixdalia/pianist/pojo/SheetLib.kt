/*
 * Groups sheet items under one title; items may be null, which differs from an empty list.
 */
package cn.ixdalia.pianist.pojo

data class SheetLib(
    val title: String,
    val items: List<SheetItem>?,
    val uri: String,
    val cover: String,
)
