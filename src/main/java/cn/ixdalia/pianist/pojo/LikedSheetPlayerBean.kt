/*
 * Wraps a count and a list of liked-sheet users as a CommandBean.
 */
package cn.ixdalia.pianist.pojo

data class LikedSheetPlayerBean(
    val count: Int,
    val items: List<LikedSheetUser>
) : CommandBean()
