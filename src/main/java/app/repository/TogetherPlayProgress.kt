/*
 * Fetches together-play progress for a course and user, passing the type through as given, and
 * returns the reply as a PlayProgressBean Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.PlayProgressBean
import cn.ixdalia.pianist.pojo.Result

class TogetherPlayProgress(
    private val courseId: String,
    private val userId: String,
    private val type: Int
) {
    suspend operator fun invoke(): Result<PlayProgressBean> {
        return with(SheetRepository) {
            handleResponse(ServiceManager.sheetService.getTogetherPlayProgress(courseId, userId, type))
        }
    }
}
