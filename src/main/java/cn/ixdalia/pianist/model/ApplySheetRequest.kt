/*
 * Submits a sheet application through PianistRepository and suspends until its Result arrives.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetApplyBean

/**
 * A null sheetUuid or sheetName is sent as an empty string, and singerId 42 is sent as "42".
 */
suspend fun applySheet(channelId: String, sheetUuid: String?, sheetName: String?, singerId: Int): Result<SheetApplyBean> =
    PianistRepository.applySheet(
        channelId, sheetUuid ?: "", sheetName ?: "", singerId.toString()
    )
