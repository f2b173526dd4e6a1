/*
 * Sends mid to the service's beginModifyFig call and returns SheetRepository.executeResponse's
 * result.
 */
package app.repository

import app.network.ServiceManager

suspend fun beginModifyFig(mid: String) = SheetRepository.executeResponse(ServiceManager.apiService.beginModifyFig(mid))
