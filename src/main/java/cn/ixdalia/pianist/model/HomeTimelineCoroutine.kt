/*
 * Passes time unchanged to HomeRepository.getHomeTimeline and returns its timeline Result as
 * received.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TimelineBean

suspend fun HomeTimelineCoroutine(time: Long): Result<TimelineBean> {
    return HomeRepository.getHomeTimeline(time)
}
