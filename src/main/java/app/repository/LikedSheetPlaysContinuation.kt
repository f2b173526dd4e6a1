/*
 * Passes num and cursor as integers to getLikedSheetPlays and returns executeResponse's result.
 */
package app.repository

import app.network.ServiceManager

suspend fun likedSheetPlays(num: Int, cursor: Int) = SheetRepository.executeResponse(ServiceManager.apiService.getLikedSheetPlays(num, cursor))
