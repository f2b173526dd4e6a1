/*
 * Pairs an integer _id with an avatar string that construction may omit.
 */
package cn.ixdalia.pianist.pojo

data class FeedbackUser(
    val _id: Int,
    val avatar: String = ""
)
