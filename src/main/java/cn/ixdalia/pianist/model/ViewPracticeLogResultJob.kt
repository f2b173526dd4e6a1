/*
 * Suspending pass-through that fetches a practice log by file name from PianistRepository; a null
 * filename becomes an empty string.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result
import app.repository.PianistRepository

suspend fun ViewPracticeLogResultJob(filename: String?): Result<PracticeLogBean> {
    return PianistRepository.viewPracticeLog(filename ?: "")
}
