/*
 * A count, a list of feedback items and an optional cId, typed as a CommandBean.
 */
package cn.ixdalia.pianist.pojo

data class FeedbackMessageBean(
    val count: Int,
    val items: List<FeedbackMessageItem>,
    val cId: Int?
) : CommandBean()
