/*
 * Suspend wrapper that selects a nickname color through UserRepository.nicknameColor.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository

suspend fun selectNicknameColorSuspend(colorId: String): cn.ixdalia.pianist.pojo.Result<*> = UserRepository.nicknameColor(colorId)
