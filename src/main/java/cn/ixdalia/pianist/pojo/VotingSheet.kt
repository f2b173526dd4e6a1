/*
 * Carries one sheet entry; action and rightTitle may be null.
 */
package cn.ixdalia.pianist.pojo

data class VotingSheet(
    var action: VotingSheetAction?,
    val id: Int,
    val rightTitle: RightTitle?,
    val subTitle: String,
    val title: String
)
