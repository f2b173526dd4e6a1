/*
 * Immutable snapshot of one activity: a begin and end pair, the viewer's total and rank, current
 * and previous rankings, sheets, rewards and optional title and URL pairs.
 */
package cn.ixdalia.pianist.pojo

/**
 * Every list field may be null, so callers must null-check before iterating; myTotal is a String
 * while myRank is an Int.
 */
data class GameActivitiesBean(
    val begin: Long,
    val end: Long,
    val title: String,
    val myTotal: String,
    val myRank: Int,
    val limit: Long,
    val nowRanking: List<ActivitiesRanking>?,
    val stuffs: List<ActivitiesSheet>?,
    val reward: List<ActivitiesReward>?,
    val lastRanking: List<ActivitiesRanking>?,
    val lastTitle: String,
    val rewardUrl: String?,
    val rulerPatchHtml: String?,
    val c1Title: String?,
    val c1Url: String?,
    val t1Url: String?,
    val c2Title: String?,
    val c2Url: String?,
    val t2Url: String?
)
