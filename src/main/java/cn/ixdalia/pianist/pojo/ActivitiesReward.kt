/*
 * Immutable reward entry made of three non-null strings: name, reward and rank.
 */
package cn.ixdalia.pianist.pojo

data class ActivitiesReward(
        val name: String,
        val reward: String,
        val rank: String)
