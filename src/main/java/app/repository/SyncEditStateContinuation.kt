/*
 * Wraps mid, progid and progress as request bodies with SheetRepository.mediaType() and sends them
 * to syncEditState.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody

suspend fun syncEditState(mid: String, progid: String, progress: String) =
    SheetRepository.executeResponse(ServiceManager.apiService.syncEditState(
        mid.toRequestBody(SheetRepository.mediaType()),
        progid.toRequestBody(SheetRepository.mediaType()),
        progress.toRequestBody(SheetRepository.mediaType())
    ))
