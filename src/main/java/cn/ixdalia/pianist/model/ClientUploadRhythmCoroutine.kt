/*
 * Passes an upload path to the shared repository and returns its Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

internal suspend fun clientUploadRhythmCoroutine(path: String?): Result<Any> {
    // A null path is sent as an empty string.
    return PianistRepository.instance.clientUploadRhythm(path ?: "")
}
