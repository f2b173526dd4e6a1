/*
 * Checks a verification code through UserRepository.verifyCode, returning its untyped Result
 * unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun verifyResetPhoneCodeCoroutine(
    type: String,
    verifyToken: String,
    code: String,
    countryCode: String
): Result<Any?> {
    // Type, verifyToken, code and countryCode pass through by name unaltered, with no checks made
    // here.
    return UserRepository.verifyCode(
        type = type,
        verifyToken = verifyToken,
        code = code,
        countryCode = countryCode
    )
}
