/*
 * Suspending pass-through to PianistRepository.getGameModePlayProgress; action and midFileName are
 * forwarded as given, and the Result is returned unchanged.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.GameModePlayProgress
import cn.ixdalia.pianist.pojo.Result
import app.repository.PianistRepository

suspend fun GameModePlayProgressResultJob(action: Int, midFileName: String): Result<GameModePlayProgress> {
    return PianistRepository.getGameModePlayProgress(action, midFileName)
}
