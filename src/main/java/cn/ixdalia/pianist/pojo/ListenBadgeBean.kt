/*
 * Badge record sent as a CommandBean; only action can be reassigned, and score defaults to 0.0.
 */
package cn.ixdalia.pianist.pojo

data class ListenBadgeBean(
    var action: BadgeAction?,
    val icon: String,
    val notesGot: String,
    val notesNeed: Int,
    val score: Double = 0.0,
    val title: String,
    val unlockedCount: Int
) : CommandBean()
