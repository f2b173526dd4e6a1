/*
 * Pairs one sheet's details with a nullable video link and a titled tip.
 */
package cn.ixdalia.pianist.pojo

data class ZeroBasedDetailsBean(
    val sheet:ZeroBasedSheetDetailsBean,
    val videoUri:String?,
    val tipTitle:String,
    val tip:String,
)
