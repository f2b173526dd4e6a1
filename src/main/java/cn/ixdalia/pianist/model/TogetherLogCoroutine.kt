/*
 * Loads a sheet's together-log timeline from PianistRepository.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TogetherLogBean
import app.repository.PianistRepository

suspend fun togetherLogCoroutine(sheetIdOrNull: String?): Result<TogetherLogBean> {
    var sheetId = sheetIdOrNull
    // Null becomes an empty string, so the repository always gets a non-null id.
    if (sheetId == null) {
        sheetId = ""
    }
    return PianistRepository.viewTimeLineTogetherLog(sheetId)
}
