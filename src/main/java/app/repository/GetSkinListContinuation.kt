package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SkinBean

/**
 * 皮肤列表
 */
suspend fun UserRepository.getSkinList(type: Int): Result<SkinBean> = handler.handleResponse(data = ServiceManager.userService.fetchSkinList(pageSize = type))
