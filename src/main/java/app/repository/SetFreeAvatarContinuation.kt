package app.repository

import app.network.ServiceManager
import app.util.toRequestBody

/**
 * 设置默认头像id
 */
suspend fun UserRepository.setFreeAvatar(avatarId: String) = handler.handleResponse(data = ServiceManager.userService.setDefaultHead(avatarId.toRequestBody(handler.createRequestParams())))
