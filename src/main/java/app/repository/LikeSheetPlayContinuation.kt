/*
 * Sends mid, wrapped as a request body with SheetRepository.mediaType(), to likeSheetPlay through
 * executeResponse.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody

suspend fun likeSheetPlay(mid: String) = SheetRepository.executeResponse(
    ServiceManager.apiService.likeSheetPlay(mid.toRequestBody(SheetRepository.mediaType()))
)
