/*
 * Suspend wrapper that returns UserRepository's mine-data result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.MineBean
import app.repository.getMineData

suspend fun getMineDataSuspend(): cn.ixdalia.pianist.pojo.Result<MineBean> = UserRepository.getMineData()
