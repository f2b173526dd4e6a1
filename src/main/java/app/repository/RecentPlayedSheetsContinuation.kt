/*
 * Requests one page of recently played sheets as a single album-list object, through
 * SheetRepository's shared result handling.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.AlbumListBean
import cn.ixdalia.pianist.pojo.Result

internal object RecentPlayedSheetsContinuation {
    suspend operator fun invoke(pageNum: Int, pageSize: Int): Result<AlbumListBean> = SheetRepository.instance.handleResult(ServiceManager.sheetService.getRecentPlayedSheets(pageNum, pageSize))
}
