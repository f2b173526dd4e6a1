/*
 * Suspend invokable that fetches the player background style from UserRepository as a Result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.BackgroundStyle
import cn.ixdalia.pianist.pojo.Result

class PlayerBackgroundRequest {
    suspend operator fun invoke(): Result<BackgroundStyle> = UserRepository.playerBackground()
}
