/*
 * Sends a payment request through the user service's requestPay and returns the PayOrderBean
 * result produced by processResponse.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.Result

suspend fun UserRepository.requestPay(
    goodsId: String,
    channel: String,
    sign: String,
    extra: String
): Result<PayOrderBean> {
    return with(ServiceManager.userService) {
        // goodsId, channel, sign and extra are each wrapped by toRequestBody with
        // defaultMediaType, in this order.
        processResponse(this.requestPay(toRequestBody(goodsId, defaultMediaType())
            ,toRequestBody(channel, defaultMediaType())
            ,toRequestBody(sign, defaultMediaType())
            ,toRequestBody(extra, defaultMediaType())))
    }
}
