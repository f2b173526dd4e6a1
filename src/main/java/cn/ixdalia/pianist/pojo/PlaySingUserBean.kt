/*
 * Holds the mutable list of ranking entries, each a PlaySingRank.
 */
package cn.ixdalia.pianist.pojo

data class PlaySingUserBean(val ranks: MutableList<PlaySingRank>)
