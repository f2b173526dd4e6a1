/*
 * Returns the repository's beginModifyFig Result of edit details for one sheet, suspending until
 * that call completes.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetEditDetailsBean

suspend fun beginModifyFigFetch(sheetId: String): Result<SheetEditDetailsBean> {
    return PianistRepository.instance.beginModifyFig(sheetId)
}
