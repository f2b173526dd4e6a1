/*
 * Fetches a sheet's details Result from the repository; a null sheet id is sent as an empty
 * string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetDetailsBean

suspend fun sheetDetailsFetch(sheetId: String?): Result<SheetDetailsBean> {
    return PianistRepository.instance.sheetDetails(sheetId ?: "")
}
