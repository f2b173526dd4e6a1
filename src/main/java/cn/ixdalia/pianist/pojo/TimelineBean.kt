/*
 * Combines the timeline header, play trends, nullable top players and user rhythms into one
 * CommandBean.
 */
package cn.ixdalia.pianist.pojo

data class TimelineBean(
    val header: TimelineHeader,
    val topPlayTrends: TopPlayTrends,
    val topPlayers: TopPlayers?,
    val userCreateRhythm: List<UserCreateRhythm>
) : CommandBean()
