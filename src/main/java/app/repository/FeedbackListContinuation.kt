/*
 * Fetches one page of feedback messages for a tag between beginTime and endTime.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.FeedbackMessageBean
import cn.ixdalia.pianist.pojo.Result

suspend fun UserRepository.feedbackList(
   tag:String,
    page: Int,
    beginTime: String,
    endTime: String
): Result<FeedbackMessageBean> {
    // Unlike the posting calls, these values are passed as plain arguments, not request bodies.
    return with(ServiceManager.userService) { processResponse(this.fetchFeedbackList(tag, page, beginTime, endTime)) }
}
