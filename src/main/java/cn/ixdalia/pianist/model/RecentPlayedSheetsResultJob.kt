/*
 * Suspending pass-through that fetches a page of recently played sheets, forwarding offset and
 * limit to PianistRepository unchanged.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.Result
import app.repository.PianistRepository

suspend fun RecentPlayedSheetsResultJob(offset: Int, limit: Int): Result<AlbumListBean> {
    return PianistRepository.recentPlayedSheets(offset, limit)
}
