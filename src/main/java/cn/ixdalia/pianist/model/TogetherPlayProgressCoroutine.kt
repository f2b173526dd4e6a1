/*
 * Queries together-play progress from the shared repository and returns it as a PlayProgressBean
 * Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result

internal suspend fun togetherPlayProgressCoroutine(bookId: String?, togetherId: String, hasNext: Boolean): Result<PlayProgressBean> {
    // A null bookId is sent as "0"; hasNext true sends 1 and false sends 0.
    return PianistRepository.instance.togetherPlayProgress(bookId ?: "0", togetherId, if (hasNext) 1 else 0)
}
