/*
 * Loads one page of a user's timeline. userId and page go straight to getUserPage, and
 * SheetRepository turns the response into a Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserTimeLineBean
import app.network.ServiceManager

internal class UserPageCoroutine(private val userId: String, private val page: Int) {
    @Throws(Throwable::class)
    suspend operator fun invoke(): Result<UserTimeLineBean> {
        val worker: BaseRepository = SheetRepository
        return worker.handleResponse<UserTimeLineBean>(
            ServiceManager.sheetService.getUserPage(userId, page)
        )
    }
}
