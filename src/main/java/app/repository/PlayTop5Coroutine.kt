/*
 * Fetches the top-five PlaySingUserBean for a sheet from the sheet service. It passes the sheet id
 * and the Int rhythmIs in that order and returns handleResponse's Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.PlaySingUserBean
import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

internal class PlayTop5Coroutine(private val sheetId: String, private val rhythmIs: Int) {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<PlaySingUserBean> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<PlaySingUserBean>(
            ServiceManager.sheetService.getPlayTop5(
                sheetId,
                rhythmIs
            )
        )
    }
}
