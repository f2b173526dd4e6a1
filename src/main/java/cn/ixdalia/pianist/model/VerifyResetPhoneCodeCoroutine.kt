package cn.ixdalia.pianist.model

import app.repository.UserRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun verifyResetPhoneCodeCoroutine(
    phone: String,
    code: String,
    oldPhone: String,
    oldCode: String
): Result<Any?> {
    // Named arguments keep the four same-typed Strings from being swapped.
    return UserRepository.verifyResetPhoneCode(
        phone = phone,
        code = code,
        old_phone = oldPhone,
        old_code = oldCode
    )
}
