/*
 * Fetches the skin from fetchMySkin with no input and hands the reply to UserRepository.handle for
 * a Result<BackgroundStyle>.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.BackgroundStyle
import cn.ixdalia.pianist.pojo.Result

class PlayerBackgroundCall {
    suspend operator fun invoke(): Result<BackgroundStyle> {
        val data = ServiceManager.userService.fetchMySkin()
        return UserRepository.handle(data)
    }
}
