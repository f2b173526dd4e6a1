/*
 * Sends a coupon code, wrapped as a request body with UserRepository.buildParams(), to
 * activateCoupon and returns UserRepository.handle's untyped Result<Any>.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

class ActivateCouponCall(private val couponCode: String) {
    suspend operator fun invoke(): Result<Any> {
        val data = ServiceManager.userService.activateCoupon(
            couponCode.toRequestBody(UserRepository.buildParams())
        )
        return UserRepository.handle(data)
    }
}
