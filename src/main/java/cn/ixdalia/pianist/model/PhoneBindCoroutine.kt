/*
 * Forwards phone-binding inputs to UserRepository.phoneBind and returns its Result.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.EmptyDataBean
import cn.ixdalia.pianist.pojo.Result

suspend fun phoneBindCoroutine(
    mobile: String,
    verifyCode: String,
    password: String,
    verifyToken: String,
    countryCode: String
): Result<EmptyDataBean> {
    // Named arguments rename mobile to phone and verifyCode to code; the other inputs pass through
    // unchanged.
    return UserRepository.phoneBind(
        phone = mobile,
        code = verifyCode,
        password = password,
        verifyToken = verifyToken,
        countryCode = countryCode
    )
}
