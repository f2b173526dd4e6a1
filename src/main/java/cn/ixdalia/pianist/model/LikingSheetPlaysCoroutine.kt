/*
 * Fetches one page of liked sheet plays from the shared repository, passing page and pageSize
 * through without range checks.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.LikedSheetPlayerBean
import cn.ixdalia.pianist.pojo.Result

internal suspend fun likingSheetPlaysCoroutine(page: Int, pageSize: Int): Result<LikedSheetPlayerBean> {
    return PianistRepository.instance.likingSheetPlays(page, pageSize)
}
