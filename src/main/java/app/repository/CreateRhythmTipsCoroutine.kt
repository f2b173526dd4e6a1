/*
 * Fetches a list of rhythm-creation tip strings from the sheet service and returns the reply
 * wrapped by SheetRepository's handleResponse as a Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

internal class CreateRhythmTipsCoroutine {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<List<String>> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<List<String>>(
            ServiceManager.sheetService.getCreateRhythmTips()
        )
    }
}
