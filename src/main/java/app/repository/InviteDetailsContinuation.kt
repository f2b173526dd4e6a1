package app.repository

import app.network.ServiceManager

/**
 * 获取邀请详情
 */
suspend fun UserRepository.inviteDetails() = handler.handleResponse(data = ServiceManager.userService.fetchInvite())
