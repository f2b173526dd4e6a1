/*
 * Fetches default avatars from the user service, returned through processResponse as a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.FreeAvatarData
import cn.ixdalia.pianist.pojo.Result

suspend fun UserRepository.defaultAvatars(): Result<FreeAvatarData> {
    return with(ServiceManager.userService) { processResponse(this.fetchDefaultHeads()) }
}
