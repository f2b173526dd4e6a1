/*
 * Suspend wrapper that forwards the payment request parameters to UserRepository.requestPay and
 * returns its pay-order result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.PayOrderBean

suspend fun requestPaySuspend(productId: String, payType: String, couponId: String, channel: String): cn.ixdalia.pianist.pojo.Result<PayOrderBean> = UserRepository.requestPay(productId, payType, couponId, channel)
