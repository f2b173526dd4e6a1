/*
 * Fetches one page of uploaded sheets as a list bean and routes the response through
 * SheetRepository's handler.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetUploadListBean

internal object UserUploadSheetListContinuation {
    /**
     * Paging values are forwarded as given, so page numbering follows whatever the service
     * expects.
     */
    suspend operator fun invoke(pageNum: Int, pageSize: Int): Result<SheetUploadListBean> = SheetRepository.instance.handleResult(ServiceManager.sheetService.getUserUpSheets(pageNum, pageSize))
}
