/*
 * Calls the shared repository's upload-create request for a user id and returns its Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

internal suspend fun clientUploadRhythmCreateCoroutine(userId: String?): Result<Any> {
    // A null userId is sent as an empty string.
    return PianistRepository.instance.clientUploadRhythmCreate(userId ?: "")
}
