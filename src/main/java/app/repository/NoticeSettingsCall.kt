/*
 * Fetches notice settings from the user service, taking no input, and returns
 * UserRepository.handle's Result<NoticeSettingBean>.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.NoticeSettingBean
import cn.ixdalia.pianist.pojo.Result

class NoticeSettingsCall {
    suspend operator fun invoke(): Result<NoticeSettingBean> {
        val data = ServiceManager.userService.fetchNoticeSettings()
        return UserRepository.handle(data)
    }
}
