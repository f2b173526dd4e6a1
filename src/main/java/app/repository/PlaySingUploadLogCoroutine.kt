/*
 * Uploads a sing log for a sheet. Each of the four values is wrapped in a request body before the
 * sheet service call, and the reply is read as an untyped Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

internal class PlaySingUploadLogCoroutine(
    private val sheetId: String,
    private val singId: String,
    private val result: Int,
    private val bars: String
) {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<Any> {
        val worker: BaseRepository = SheetRepository
        // Every field goes through toRequestBody with emptyParam as its second argument. Because
        // result is an Int, it is first turned into its decimal string, so 85 is sent as "85".
        return worker.handleResponse<Any>(
            ServiceManager.sheetService.playSingUploadLog(
                worker.toRequestBody(
                    sheetId,
                    worker.emptyParam()
                ),
                worker.toRequestBody(
                    singId,
                    worker.emptyParam()
                ),
                worker.toRequestBody(
                    result.toString(), worker.emptyParam()
                ),
                worker.toRequestBody(
                    bars,
                    worker.emptyParam()
                )
            )
        )
    }
}
