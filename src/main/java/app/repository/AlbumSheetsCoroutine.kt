/*
 * Fetches one page of an album's sheets from the sheet service, sorted by the given field and
 * order, and hands the response to SheetRepository to become a Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.AlbumSheetBean
import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

class AlbumSheetsCoroutine(
    private val sortBy: String,
    private val order: String,
    private val albumId: Int,
    private val page: Int
) {
    suspend operator fun invoke(): Result<AlbumSheetBean> {
        val repository = SheetRepository.instance
        val sheetServe = ServiceManager.sheetService
        val response = sheetServe.getAlbumSheets(sortBy, order, albumId, page)
        return repository.handleResponse(response)
    }
}
