/*
 * Fetches SheetEditDetailsBean for an encoded music id through the repository's getEditDetails
 * call, returning its Result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetEditDetailsBean

internal suspend fun toInternalEditFigCoroutine(musicIdEnc: String): Result<SheetEditDetailsBean> {
    return PianistRepository.instance.getEditDetails(musicIdEnc)
}
