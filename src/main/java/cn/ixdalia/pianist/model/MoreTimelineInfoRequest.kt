/*
 * Thin suspend wrapper passing the timeline time and success count to
 * HomeRepository.moreTimelineInfo and returning its Result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.AllMomentBean
import cn.ixdalia.pianist.pojo.Result

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun moreTimelineInfo(
    time: Long,
    successCount: Int
): Result<AllMomentBean> {
    return HomeRepository.moreTimelineInfo(time, successCount)
}
