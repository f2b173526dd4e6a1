/*
 * Passes the log file straight to HomeRepository.uploadLogs and returns the upload Result without
 * inspecting it.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import cn.ixdalia.pianist.pojo.Result
import java.io.File

/**
 * 上传日志文件
 *
 * @param file 日志文件
 * @return 上传接口的响应结果
 */
@Suppress("NOTHING_TO_INLINE")
internal inline suspend fun uploadLogsRequest(
    file: File,
): Result<Any?> {
    return HomeRepository.uploadLogs(file)
}
