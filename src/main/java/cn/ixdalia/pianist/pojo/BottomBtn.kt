/*
 * Title and uri pair whose PayRequest is nullable and may be absent.
 */
package cn.ixdalia.pianist.pojo

data class BottomBtn(
    val payRequest: PayRequest?,
    val title: String,
    val uri: String
)
