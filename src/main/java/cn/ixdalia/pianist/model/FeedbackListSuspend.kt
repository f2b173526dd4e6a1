/*
 * Fetches one page of feedback from UserRepository. On success, it fills each item's videoPreview
 * by appending a video snapshot query to that item's video URL. A failed result is returned
 * unchanged, and on success the same result object comes back with its items changed in place.
 */
package cn.ixdalia.pianist.model

import android.text.TextUtils
import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.FeedbackMessageBean

suspend fun feedbackListSuspend(category: String, page: Int, status: String, keyword: String): cn.ixdalia.pianist.pojo.Result<FeedbackMessageBean> {
    return UserRepository.feedbackList(category, page, status, keyword).apply {
        if (this is cn.ixdalia.pianist.pojo.Result.Success<FeedbackMessageBean>) {
            data.items.forEach { bean ->
                if (!TextUtils.isEmpty(bean.video)) {
                    // Items whose video is null or empty keep their current videoPreview.
                    bean.videoPreview =
                        "${bean.video}?x-oss-process=video/snapshot,t_7000,f_jpg,w_500,h_500,m_fast,ar_auto"
                }
            }
        }
    }
}
