package app.repository

import app.network.ServiceManager
import app.util.toRequestBody

/**
 * 发送短信验证码
 */
suspend fun UserRepository.sendVerifyCode(phone: String, signMethod: String,
                                     timestamp: String, signature: String,
                                     registerSource: String, version: String,
                                     extId: String) = handler.handleResponse(data = ServiceManager.userService.requestVerifyCode(
        phone.toRequestBody(handler.createRequestParams()),
        signMethod.toRequestBody(handler.createRequestParams()),
        timestamp.toRequestBody(handler.createRequestParams()),
        signature.toRequestBody(handler.createRequestParams()),
        registerSource.toRequestBody(handler.createRequestParams()),
        version.toRequestBody(handler.createRequestParams()),
        extId.toRequestBody(handler.createRequestParams())
))
