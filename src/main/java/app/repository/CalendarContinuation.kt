/*
 * Calls getCalendar with no arguments and returns SheetRepository.executeResponse's result.
 */
package app.repository

import app.network.ServiceManager

suspend fun calendar() = SheetRepository.executeResponse(ServiceManager.apiService.getCalendar())
