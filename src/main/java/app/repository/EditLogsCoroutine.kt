/*
 * Requests the edit logs for one sheet and rhythm pair from the sheet service, then hands the
 * reply to SheetRepository's handleResponse to build the Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.EditLogBean
import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

internal class EditLogsCoroutine(private val sheetId: Int, private val rhythmId: Int) {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<EditLogBean> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<EditLogBean>(
            ServiceManager.sheetService.getEditLogs(sheetId, rhythmId)
        )
    }
}
