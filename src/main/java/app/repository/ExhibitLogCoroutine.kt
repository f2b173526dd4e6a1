/*
 * Loads the exhibit log as a PlayerLogListBean; the sheet service call takes no arguments, and its
 * response goes through SheetRepository's handleResponse.
 */
package app.repository

import cn.ixdalia.pianist.pojo.PlayerLogListBean
import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

internal class ExhibitLogCoroutine {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<PlayerLogListBean> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<PlayerLogListBean>(
            ServiceManager.sheetService.getExhibitLog()
        )
    }
}
