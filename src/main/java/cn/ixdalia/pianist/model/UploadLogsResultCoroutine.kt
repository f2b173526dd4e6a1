/*
 * Forwards a game-mode log upload to HomeRepository and returns its Result as is.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.Result
import app.repository.HomeRepository

suspend fun uploadLogsResultCoroutine(type: Int, id: String, logs: String): Result<Any> {
    return HomeRepository.gameModeUploadLogs(type, id, logs)
}
