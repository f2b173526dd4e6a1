/*
 * Fetches nickname info by suspending on UserRepository.nicknameInfo and returning its Result
 * unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.NicknameInfoBean
import cn.ixdalia.pianist.pojo.Result

suspend fun nicknameInfoCoroutine(): Result<NicknameInfoBean> {
    return UserRepository.nicknameInfo()
}
