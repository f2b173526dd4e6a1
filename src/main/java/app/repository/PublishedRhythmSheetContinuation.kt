/*
 * Loads one page of created rhythm entries from the sheet service and leaves all paging to that
 * service.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmCreateBean

internal object PublishedRhythmSheetContinuation {
    /**
     * pageNum and pageSize pass through unchanged, with no bounds checked here.
     */
    suspend operator fun invoke(pageNum: Int, pageSize: Int): Result<List<RhythmCreateBean>> = SheetRepository.instance.handleResult(ServiceManager.sheetService.getMyCreateRhythms(pageNum, pageSize))
}
