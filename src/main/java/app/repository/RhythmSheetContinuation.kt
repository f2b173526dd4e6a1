/*
 * Requests the rhythm sheet for one string and converts the service response into a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetRhythmBean

// suspend block of SheetRepository.rhythmSheet
class RhythmSheetContinuation(private val value: String) {

    suspend fun execute(): Result<SheetRhythmBean> {
        val data = ServiceManager.sheetService.getRhythmSheet(value)
        // Conversion goes through the repository singleton.
        return SheetRepository.instance.handleResponse(data)
    }
}
