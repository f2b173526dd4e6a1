/*
 * Fetches the rhythm list of one sheet by id from the sheet service and lets SheetRepository
 * convert the response into a Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetRhythmListBean
import app.network.ServiceManager

class RhythmListCoroutine(private val sheetId: String) {
    suspend operator fun invoke(): Result<SheetRhythmListBean> {
        val repository = SheetRepository.instance
        val sheetServe = ServiceManager.sheetService
        val response = sheetServe.getSheetRhythms(sheetId)
        return repository.handleResponse(response)
    }
}
