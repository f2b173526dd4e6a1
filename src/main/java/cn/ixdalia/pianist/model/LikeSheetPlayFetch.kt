/*
 * Calls the repository's likeSheetPlay, sending a null sheet id as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun likeSheetPlayFetch(sheetId: String?): Result<Any> {
    return PianistRepository.instance.likeSheetPlay(sheetId ?: "")
}
