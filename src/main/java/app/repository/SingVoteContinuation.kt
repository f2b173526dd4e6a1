/*
 * Passes id to getSingVote and returns SheetRepository.executeResponse's result for that call.
 */
package app.repository

import app.network.ServiceManager

suspend fun singVote(id: String) = SheetRepository.executeResponse(ServiceManager.apiService.getSingVote(id))
