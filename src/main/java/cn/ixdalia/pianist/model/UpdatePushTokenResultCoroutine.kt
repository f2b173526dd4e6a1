/*
 * Suspends on UserRepository.updatePushToken and returns its untyped Result to the caller.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun updatePushTokenResultCoroutine(token: String): Result<Any?> {
    return UserRepository.updatePushToken(token)
}
