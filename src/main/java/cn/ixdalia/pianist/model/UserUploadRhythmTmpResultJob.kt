/*
 * Suspending pass-through to PianistRepository.userUploadRhythmTmp that yields a
 * RhythmPlayProgressBean Result; a null fileName is sent as an empty string.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean
import app.repository.PianistRepository

suspend fun UserUploadRhythmTmpResultJob(fileName: String?): Result<RhythmPlayProgressBean> {
    return PianistRepository.userUploadRhythmTmp(fileName ?: "")
}
