/*
 * Uploads game-mode logs on the IO dispatcher through uploadLogsResultCoroutine.
 */
package cn.ixdalia.pianist.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun gameModeUploadLogsCoroutine(
    type: Int,
    id: String,
    logs: String
) {
    // The upload result is not used
    val result = withContext(Dispatchers.IO) {
        // Suspends the caller until the upload returns.
        uploadLogsResultCoroutine(type, id, logs)
    }
}
