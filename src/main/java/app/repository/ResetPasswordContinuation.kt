/*
 * Asks the user service to reset a password from mobile, code, password, smsType and token,
 * returning an EmptyDataBean Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.EmptyDataBean
import cn.ixdalia.pianist.pojo.Result

suspend fun UserRepository.resetPassword(
    mobile: String,
    code: String,
    password: String,
    smsType: String,
    token: String
): Result<EmptyDataBean> {
    return with(ServiceManager.userService) {
        // All five values become request bodies with defaultMediaType; being positional, their
        // order must match the service method's parameters.
        processResponse(this.resetPassword(toRequestBody(mobile, defaultMediaType())
            ,toRequestBody(code, defaultMediaType())
            ,toRequestBody(password, defaultMediaType())
            ,toRequestBody(smsType, defaultMediaType())
            ,toRequestBody(token, defaultMediaType())))
    }
}
