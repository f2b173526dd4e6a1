/*
 * Sends the fig, tssStatus and relSw strings to the repository's modifyFig call and returns its
 * Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

internal suspend fun modifyFigCoroutine(fig: String, tssStatus: String, relSw: String): Result<Any> {
    return PianistRepository.instance.modifyFig(fig, tssStatus, relSw)
}
