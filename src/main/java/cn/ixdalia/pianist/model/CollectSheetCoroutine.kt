/*
 * Asks the shared repository to collect a sheet by encoded id, returning its Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

internal suspend fun collectSheetCoroutine(musicIdEnc: String): Result<Any> {
    // musicIdEnc is forwarded unchanged.
    return PianistRepository.instance.collectSheet(musicIdEnc)
}
