/*
 * Retrieves the practice log for one sheet id and routes the service response through
 * SheetRepository's handleResult.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result

internal object ViewPracticeLogContinuation {
    suspend operator fun invoke(sheetId: String): Result<PracticeLogBean> = SheetRepository.instance.handleResult(ServiceManager.sheetService.getPracticeLog(sheetId))
}
