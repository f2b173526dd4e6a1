/*
 * Suspends on the hot-sheets call, then converts its response into a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetListBean

// suspend block of SheetRepository.allHotSheets
class AllHotSheetsContinuation() {

    suspend fun execute(): Result<SheetListBean> {
        val data = ServiceManager.sheetService.getAllHotSheetsOrigin()
        // The repository singleton's handler performs the conversion.
        return SheetRepository.instance.handleResponse(data)
    }
}
