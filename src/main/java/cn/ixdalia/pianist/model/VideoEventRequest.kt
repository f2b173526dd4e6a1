/*
 * Forwards a video event to HomeRepository; ids must be non-null, since !! throws before any
 * request.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.Result

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun videoEvent(
    ids: String?,
    operateType: String,
    position: Int,
): Result<Any?> {
    return HomeRepository.videoEvent(ids!!, operateType, position)
}
