/*
 * Groups params, style, text and uri as non-null, read-only values.
 */
package cn.ixdalia.pianist.pojo

data class VotingSheetAction(
    val params: Params,
    val style: String,
    val text: String,
    val uri: String
)
