/*
 * Submits the chosen nickname color name as a request body; the Result's data type stays
 * unspecified.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

suspend fun UserRepository.selectNicknameColor(name: String): Result<*> {
    return with(ServiceManager.userService) { processResponse(this.selectNicknameColor(toRequestBody(name, defaultMediaType()))) }
}
