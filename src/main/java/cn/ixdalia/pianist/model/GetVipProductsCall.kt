/*
 * Binds an os string at construction and passes it to UserRepository.getVipProducts on each
 * invocation.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VipProductBean

class GetVipProductsCall(private val os: String) {
    suspend operator fun invoke(): Result<VipProductBean> {
        return UserRepository.getVipProducts(os)
    }
}
