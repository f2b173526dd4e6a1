/*
 * Invoking this object runs UserRepository.scanLogin and returns its QRScanLoginBean result as is.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.QRScanLoginBean
import cn.ixdalia.pianist.pojo.Result

class GetLearningStatCall {
    suspend operator fun invoke(): Result<QRScanLoginBean> {
        return UserRepository.scanLogin()
    }
}
