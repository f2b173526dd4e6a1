/*
 * Forwards an id and a JSON string to the repository's staffEditCommit and returns its untyped
 * Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun staffEditCommitFetch(id: String, json: String): Result<Any> {
    return PianistRepository.instance.staffEditCommit(id, json)
}
