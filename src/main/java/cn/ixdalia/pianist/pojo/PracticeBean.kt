/*
 * Groups the data for the practice screen, such as banners, recent and recommended sheets, play
 * lists, user info, likes and badges, as a CommandBean.
 */
package cn.ixdalia.pianist.pojo

/**
 * The var fields can be reassigned after construction; playedStave defaults to 0 and chargeReward
 * to false when omitted.
 */
data class PracticeBean(
    val badgeRemind: BadgeRemind,
    val banner: List<Banner>?,
    val configEntries: NumberEntriesBean,
    val likeBadge: Int,
    val likeCount: Int,
    var recentSheets: RecentSheets?,
    var togetherPlayList: List<RecentSheetsItem>?,
    var recentStaveSheets: RecentStaveSheets?,
    var recommendSheets: RecommendSheets?,
    val recommendVideos: List<RecommendVideo>,
    val topEntries: List<TopEntry>,
    var playedStave: Int = 0,
    val user: PracticeUser?,
    val stavePlayList: List<NotationPlayLogBean>?,
    val rhythmPlayList: List<RecentSheetBean>?,
    var chargeReward: Boolean = false //是否有充值的奖励
): CommandBean()
