/*
 * Sends a thumb value for a rhythm id to the sheet service. The Result from handleResponse carries
 * a payload typed only as Any.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

internal class UserThumbsRhythmCoroutine(private val thumb: Int, private val rhythmId: String) {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<Any> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<Any>(
            ServiceManager.sheetService.userThumbsRhythm(
                thumb,
                rhythmId
            )
        )
    }
}
