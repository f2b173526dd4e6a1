/*
 * Fetches a sheet's rhythm list from PianistRepository.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetRhythmListBean
import app.repository.PianistRepository

suspend fun rhythmListCoroutine(sheetIdOrNull: String?): Result<SheetRhythmListBean> {
    var sheetId = sheetIdOrNull
    // A null id is sent as an empty string rather than rejected.
    if (sheetId == null) {
        sheetId = ""
    }
    return PianistRepository.rhythmList(sheetId)
}
