/*
 * Wraps staffId and staffEdits as request bodies with the same media type, then sends both to
 * staffEditFig through executeResponse.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody

suspend fun staffEditCommit(staffId: String, staffEdits: String) =
    SheetRepository.executeResponse(ServiceManager.apiService.staffEditFig(staffId.toRequestBody(SheetRepository.mediaType()), staffEdits.toRequestBody(SheetRepository.mediaType())))
