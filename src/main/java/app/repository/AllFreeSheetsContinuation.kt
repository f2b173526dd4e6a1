/*
 * Suspends on the free-sheets call, then converts its response into a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetListBean

// suspend block of SheetRepository.allFreeSheets
class AllFreeSheetsContinuation() {

    suspend fun execute(): Result<SheetListBean> {
        val data = ServiceManager.sheetService.getFreeSheets()
        // Conversion goes through the repository's shared handler.
        return SheetRepository.instance.handleResponse(data)
    }
}
