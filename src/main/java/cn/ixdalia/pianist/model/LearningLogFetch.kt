/*
 * Fetches a learning log Result from the repository, sending each null sheet id, user id or day as
 * an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.LearnLogBean
import cn.ixdalia.pianist.pojo.Result

suspend fun learningLogFetch(sheetId: String?, userId: String?, day: String?): Result<LearnLogBean> {
    return PianistRepository.instance.learningLog(sheetId ?: "", userId ?: "", day?: "")
}
