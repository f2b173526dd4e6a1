/*
 * Sends a purchase request through the user service's requestBuy and returns the PayOrderBean
 * result produced by processResponse.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.PayOrderBean
import cn.ixdalia.pianist.pojo.Result

suspend fun UserRepository.requestBuyYaya(
    goodsId: String,
    channel: String,
    sign: String,
    extra: String
): Result<PayOrderBean> {
    return with(ServiceManager.userService) {
        // Each of the four strings is wrapped by toRequestBody with defaultMediaType, passed
        // positionally in this order.
        processResponse(this.requestBuy(toRequestBody(goodsId, defaultMediaType())
            ,toRequestBody(channel, defaultMediaType())
            ,toRequestBody(sign, defaultMediaType())
            ,toRequestBody(extra, defaultMediaType())))
    }
}
