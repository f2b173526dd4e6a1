/*
 * Suspending pass-through that fetches a page of the user's uploaded sheet list, forwarding offset
 * and limit to PianistRepository unchanged.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetUploadListBean
import app.repository.PianistRepository

suspend fun UserUploadSheetListResultJob(offset: Int, limit: Int): Result<SheetUploadListBean> {
    return PianistRepository.userUploadSheetList(offset, limit)
}
