/*
 * Suspends on UserRepository.logoutTv and returns its untyped Result as is.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun logoutTvResultCoroutine(): Result<Any?> {
    return UserRepository.logoutTv()
}
