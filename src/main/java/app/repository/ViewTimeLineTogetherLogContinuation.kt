/*
 * Retrieves the together-practice timeline log for one sheet id through the sheet service and
 * SheetRepository's result handler.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TogetherLogBean

internal object ViewTimeLineTogetherLogContinuation {
    suspend operator fun invoke(sheetId: String): Result<TogetherLogBean> = SheetRepository.instance.handleResult(ServiceManager.sheetService.getTogetherPracticeLog(sheetId))
}
