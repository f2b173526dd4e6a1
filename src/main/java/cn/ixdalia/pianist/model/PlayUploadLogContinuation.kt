/*
 * Starts an upload log through PianistRepository.initializeUploadLog, which takes id, driverId,
 * sync and content first and type last.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UploadLogBean

suspend fun PlayUploadLogContinuation(type: String, id: String, driverId: String, sync: Int, content: String, mode: Int): Result<UploadLogBean> =
    PianistRepository.initializeUploadLog(id, driverId, sync, content, type)
