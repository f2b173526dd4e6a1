/*
 * Fetches one page of liked sheet plays for the given page number and size, returning a
 * LikedSheetPlayerBean Result through handleResponse.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.LikedSheetPlayerBean
import cn.ixdalia.pianist.pojo.Result

class LikingSheetPlays(private val page: Int, private val pageSize: Int) {
    suspend operator fun invoke(): Result<LikedSheetPlayerBean> {
        return with(SheetRepository) {
            handleResponse(ServiceManager.sheetService.getLikingSheetPlays(page, pageSize))
        }
    }
}
