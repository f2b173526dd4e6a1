/*
 * Pairs a user with a float score.
 */
package cn.ixdalia.pianist.pojo

data class Lose(val score: Float, val user: User)
