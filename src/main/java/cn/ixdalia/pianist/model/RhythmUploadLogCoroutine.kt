/*
 * Sends a rhythm upload log through PianistRepository.rhythmUploadLog in argument order; a null
 * toneId or content becomes an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmUploadBean

suspend fun RhythmUploadLogCoroutine(type: String, logId: String, toneId: String?, touchable: String, sync: String, content: String?): Result<RhythmUploadBean> =
    PianistRepository.rhythmUploadLog(type, logId, toneId ?: "", touchable, sync, content ?: "")
