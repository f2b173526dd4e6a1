/*
 * Uploads a temporary user rhythm, given as a string, and returns the rhythm's play progress as a
 * Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

internal class UserUploadRhythmTmpCoroutine(private val file: String) {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<RhythmPlayProgressBean> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<RhythmPlayProgressBean>(
            ServiceManager.sheetService.uploadTmpUserRhythm(
                worker.toRequestBody(
                    file,
                    worker.emptyParam()
                )
            )
        )
    }
}
