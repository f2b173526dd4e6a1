/*
 * Suspend wrapper that forwards a report's target, type and reason to UserRepository.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository

suspend fun reportIllegalSuspend(targetId: String, type: String, reason: String): cn.ixdalia.pianist.pojo.Result<*> = UserRepository.reportIllegal(targetId, type, reason)
