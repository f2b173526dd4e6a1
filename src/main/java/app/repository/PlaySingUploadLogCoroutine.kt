package app.repository

import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager as RetrofitClient
import utils.RequestBodyUtils

/**
 * Same fields as PlaySingCoroutine, but each is wrapped in a request body instead of passed
 * directly.
 */
internal class PlaySingUploadLogCoroutine(
    private val sheetId: String,
    private val singId: String,
    private val result: Int,
    private val bars: String
) {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<Any> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<Any>(
            RetrofitClient.sheetService.playSingUploadLog(
                RequestBodyUtils.createRequestBody(
                    sheetId,
                    worker.emptyParam()
                ),
                RequestBodyUtils.createRequestBody(
                    singId,
                    worker.emptyParam()
                ),
                RequestBodyUtils.createRequestBody(
                    result.toString(), worker.emptyParam()
                ),
                RequestBodyUtils.createRequestBody(
                    bars,
                    worker.emptyParam()
                )
            )
        )
    }
}
