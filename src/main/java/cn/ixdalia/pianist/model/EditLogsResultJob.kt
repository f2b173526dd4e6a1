/*
 * Suspending pass-through that fetches a page of edit logs from PianistRepository and returns its
 * Result unchanged.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.EditLogBean
import cn.ixdalia.pianist.pojo.Result
import app.repository.PianistRepository

suspend fun EditLogsResultJob(offset: Int, limit: Int): Result<EditLogBean> {
    return PianistRepository.getEditLogs(offset, limit)
}
