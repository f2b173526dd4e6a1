/*
 * Suspends while the shared repository clears search history, then returns its Result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

internal suspend fun clearSearchHistoryCoroutine(): Result<Any> {
    return PianistRepository.instance.clearSearchHistory()
}
