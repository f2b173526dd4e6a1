/*
 * Suspend invokable that fetches the default avatars from UserRepository, returned as a
 * FreeAvatarData Result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.FreeAvatarData
import cn.ixdalia.pianist.pojo.Result

class DefaultAvatarsRequest {
    suspend operator fun invoke(): Result<FreeAvatarData> = UserRepository.defaultAvatars()
}
