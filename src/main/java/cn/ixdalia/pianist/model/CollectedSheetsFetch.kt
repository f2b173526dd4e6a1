/*
 * Fetches one page of collected sheets by handing the page and count straight to the repository.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.CollectedBean
import cn.ixdalia.pianist.pojo.Result

suspend fun collectedSheetsFetch(page: Int, count: Int): Result<CollectedBean> {
    return PianistRepository.collectedSheets(page, count)
}
