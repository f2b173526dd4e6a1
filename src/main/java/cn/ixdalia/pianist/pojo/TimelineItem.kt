/*
 * Describes one ranked, dated timeline entry for a sheet, with optional medal, win and loss.
 */
package cn.ixdalia.pianist.pojo

/**
 * Only user and partner are var, so they can be reassigned after construction.
 */
data class TimelineItem(
    val date: String,
    val dateNode: String,
    val icon: String,
    val id: Long,
    val medal: TimelineMedal?,
    val playable: Boolean,
    val playUri: String,
    val rank: Int,
    val sheet: Sheet,
    val subTitle: String,
    val subTitleRight: String,
    val timeNode: String,
    val title: String,
    val type: Int,
    val uri: String,
    var user: TimelineUser?,
    var partner: TimelinePartner?,
    val lose: Lose?,
    val win: Win?
)
