/*
 * Reports a sing attempt for a sheet and returns a SingProgressBean Result built by
 * SheetRepository's handleResponse.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SingProgressBean
import app.network.ServiceManager

/**
 * The four constructor values are passed unchanged, and in this order, to getPlaySing.
 */
internal class PlaySingCoroutine(
    private val sheetId: String,
    private val singId: String,
    private val result: Int,
    private val bars: String
) {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<SingProgressBean> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<SingProgressBean>(
            ServiceManager.sheetService.getPlaySing(sheetId, singId, result, bars)
        )
    }
}
