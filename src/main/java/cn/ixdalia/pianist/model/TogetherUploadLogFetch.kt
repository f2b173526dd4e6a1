/*
 * Uploads a together rhythm log by passing every argument to the repository in the same order,
 * sending a null log as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmUploadBean

suspend fun togetherUploadLogFetch(id: String, uid: String, timeSign: String, bpm: String, isBasic: String, log: String?): Result<RhythmUploadBean> {
    return PianistRepository.togetherUploadLog(
            id,
            uid,
            timeSign,
            bpm,
            isBasic,
            log ?: ""
    )
}
