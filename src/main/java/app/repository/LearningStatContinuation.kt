/*
 * Passes the user service's learning-stat request through the repository handler's response
 * handling.
 */
package app.repository

import app.network.ServiceManager

suspend fun UserRepository.learningStat() = handler.handleResponse(data = ServiceManager.userService.fetchLearningStat())
