/*
 * Suspending pass-through to PianistRepository.userThumbsRhythm; its Result payload is declared
 * only as out Any.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.Result
import app.repository.PianistRepository

suspend fun UserThumbsRhythmResultJob(action: Int, pid: String): Result<out Any> {
    return PianistRepository.userThumbsRhythm(action, pid)
}
