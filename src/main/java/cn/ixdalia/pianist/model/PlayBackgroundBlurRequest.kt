/*
 * Suspend invokable that sets a background blur level for a target uid.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

class PlayBackgroundBlurRequest(private val targetUid: String, private val blurry: Int) {
    /**
     * The integer level is sent as its decimal string, so 8 becomes "8".
     */
    suspend operator fun invoke(): Result<String> = UserRepository.playBackgroundBlur(targetUid, blurry.toString())
}
