/*
 * Invoking this object calls UserRepository.showLoginQr and returns its QRLoginBean result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.QRLoginBean
import cn.ixdalia.pianist.pojo.Result

class ShowLoginQrCall() {
    suspend operator fun invoke(): Result<QRLoginBean> {
        return UserRepository.showLoginQr()
    }
}
