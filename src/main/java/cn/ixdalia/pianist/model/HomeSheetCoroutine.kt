/*
 * Loads a sheet through HomeRepository.getHomeSheet, which takes a non-null id, so a null sheetId
 * is sent as "".
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetBean

suspend fun HomeSheetCoroutine(sheetId: String?): Result<SheetBean> {
    return HomeRepository.getHomeSheet(sheetId ?: "")
}
