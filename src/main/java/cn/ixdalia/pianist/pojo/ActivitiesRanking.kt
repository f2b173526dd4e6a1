/*
 * Holds one ranking row; only index can be reassigned after construction, and it takes part in
 * equals and copy.
 */
package cn.ixdalia.pianist.pojo

data class ActivitiesRanking(
        var index: Int,
        val avatar: String,
        val userName: String,
        val score: Double,
        val rank: Int)
