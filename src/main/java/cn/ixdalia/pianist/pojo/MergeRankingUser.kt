/*
 * Pairs an optional right-hand ranking entry and an optional both-hands entry under one shared
 * position.
 */
package cn.ixdalia.pianist.pojo

data class MergeRankingUser(val rightHandUser: RankingUserInfo?, val bothHandsUser:RankingUserInfo?, val position:Int)
