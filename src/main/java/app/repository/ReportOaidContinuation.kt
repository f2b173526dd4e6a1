/*
 * Reports the oaid string to the user service as a request body, returning an untyped Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

suspend fun UserRepository.reportOaid(oaid: String): Result<*> {
    return with(ServiceManager.userService) { processResponse(this.oaidReport(toRequestBody(oaid, defaultMediaType()))) }
}
