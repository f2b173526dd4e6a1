/*
 * Loads a user's timeline of the given type from PianistRepository.userPage and returns its result
 * unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserTimeLineBean

suspend fun userPageContinuation(userId: String, type: Int): Result<UserTimeLineBean> = PianistRepository.userPage(userId, type)
