/*
 * Calls clearSearchHistory with no arguments and returns SheetRepository.executeResponse's result.
 */
package app.repository

import app.network.ServiceManager

suspend fun clearSearchHistory() = SheetRepository.executeResponse(ServiceManager.apiService.clearSearchHistory())
