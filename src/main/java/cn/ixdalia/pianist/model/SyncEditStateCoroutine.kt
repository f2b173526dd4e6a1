/*
 * Syncs edit flags for an encoded sheet id, turning integer flags into strings first, so tssStatus
 * 1 is sent as "1".
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

internal suspend fun syncEditStateCoroutine(musicIdEnc: String, tssStatus: Int, relSw: Int): Result<Any> {
    return PianistRepository.instance.syncEditState(musicIdEnc, tssStatus.toString(), relSw.toString())
}
