/*
 * Forwards opusId, state, position and progressId, in that order, to getStavePlay and returns
 * executeResponse's result.
 */
package app.repository

import app.network.ServiceManager

suspend fun stavePlay(opusId: String, state: String, position: Int, progressId: String) =
    SheetRepository.executeResponse(ServiceManager.apiService.getStavePlay(opusId, state, position, progressId))
