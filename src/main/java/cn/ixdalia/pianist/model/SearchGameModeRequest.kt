/*
 * Forwards a game-mode sheet search to HomeRepository, adding the HomeViewModel's pageSize to the
 * online flag and keyword, and returns the repository Result.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SearchGameModeSheetBean

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun HomeViewModel.searchGameModeRequest(
    isOnline: Int,
    keyword: String,
): Result<SearchGameModeSheetBean> {
    return HomeRepository.searchGameModeResult(isOnline, pageSize, keyword)
}
