package app.repository

import app.network.ServiceManager

/**
 * 展示登录二维码url
 */
suspend fun UserRepository.showLoginQr() = handler.handleResponse(data = ServiceManager.userService.showLoginQr())
