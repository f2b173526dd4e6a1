/*
 * Groups a user's timeline nodes, share content and sheet total; honor, resumes and playHistory
 * may be null.
 */
package cn.ixdalia.pianist.pojo

data class UserTimeLineBean(
    val honor: Honor?,
    var user: HistoryTimelineUser,
    val nodes: List<TimeLineNode>,
    val shareContent: Share,
    val totalSheets: Int,
    val resumes: Resumes?,
    val playHistory: List<PlayHistory>?
) : CommandBean()
