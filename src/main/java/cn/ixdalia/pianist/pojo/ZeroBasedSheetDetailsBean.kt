/*
 * Describes one sheet. Author, cover, play and uri can be reassigned after construction, and play
 * may be null.
 */
package cn.ixdalia.pianist.pojo

data class ZeroBasedSheetDetailsBean(
    val title:String,
    val star:String,
    var author:String,
    var cover:String,
    val id:Int,
    var play:String?,
    var uri:String
)
