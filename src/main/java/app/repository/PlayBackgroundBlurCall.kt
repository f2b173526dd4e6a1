/*
 * Sends an image URL and a style, each wrapped as a request body, to playBackgroundBlur and
 * returns UserRepository.handle's Result<String> for the reply.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

class PlayBackgroundBlurCall(private val imageUrl: String, private val style: String) {
    suspend operator fun invoke(): Result<String> {
        val data = ServiceManager.userService.playBackgroundBlur(
            imageUrl.toRequestBody(UserRepository.buildParams()), style.toRequestBody(UserRepository.buildParams())
        )
        return UserRepository.handle(data)
    }
}
