/*
 * Suspend wrapper that selects a skin by id through UserRepository.selectSkin.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository

suspend fun selectSkinSuspend(skinId: String): cn.ixdalia.pianist.pojo.Result<String> = UserRepository.selectSkin(skinId)
