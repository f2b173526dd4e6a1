/*
 * Passes the phone, profile fields, provider and encrypted data unchanged to
 * PianistRepository.inviteTogetherPlay and returns its string Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun inviteTogetherPlay(
    phone: String,
    nickName: String,
    headImg: String,
    gender: String,
    provider: String,
    encryptedData: String
): Result<String> =
    PianistRepository.inviteTogetherPlay(phone, nickName, headImg, gender, provider, encryptedData)
