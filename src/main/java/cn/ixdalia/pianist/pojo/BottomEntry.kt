/*
 * Same fields as Bottom but a distinct type, so not interchangeable.
 */
package cn.ixdalia.pianist.pojo

data class BottomEntry(
    val title: String,
    val uri: String
)
