/*
 * Passes type, cursor and size unchanged, all as strings, to getLearningLog through
 * executeResponse.
 */
package app.repository

import app.network.ServiceManager

suspend fun learningLog(type: String, cursor: String, size: String) =
    SheetRepository.executeResponse(ServiceManager.apiService.getLearningLog(type, cursor, size))
