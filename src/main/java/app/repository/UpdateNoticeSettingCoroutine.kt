/*
 * Updates the notification setting by sending token and status, each wrapped with commonParams(),
 * to updateNoticeSetting. status is sent exactly as the caller gives it.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

//更新通知设置
suspend fun updateNoticeSettingCoroutine(token:String, status: String): Result<Any> {
    return baseRepository.handleResponse(
        ServiceManager.userService.updateNoticeSetting(
            token.toRequestBody(baseRepository.commonParams()),
            status.toRequestBody(baseRepository.commonParams())
        )
    )
}
