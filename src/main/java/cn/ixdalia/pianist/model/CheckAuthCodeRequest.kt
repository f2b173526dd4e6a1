/*
 * Suspend invokable that passes an access token, platform and installation id unchanged to
 * UserRepository.checkAuthCode and returns its Result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

class CheckAuthCodeRequest(private val accessToken: String, private val platform: String, private val installationId: String) {
    suspend operator fun invoke(): Result<Any> = UserRepository.checkAuthCode(accessToken, platform, installationId)
}
