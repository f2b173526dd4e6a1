package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.MineBean
import cn.ixdalia.pianist.pojo.Result

/**
 * 获取个人中心信息
 */
suspend fun UserRepository.getMineData(): Result<MineBean> = handler.handleResponse(data = ServiceManager.userService.fetchTabMine())
