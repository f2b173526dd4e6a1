package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

/**
 * 选择皮肤
 */
suspend fun UserRepository.selectSkin(mockSkinParams: String): Result<String> = handler.handleResponse(data = ServiceManager.userService.selectSkin(mockSkinParams.toRequestBody(handler.createRequestParams())))
