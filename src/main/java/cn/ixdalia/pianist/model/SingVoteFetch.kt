/*
 * Calls the repository's singVote with the sheet id, sending null as an empty string, and returns
 * an Int Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun singVoteFetch(sheetId: String?): Result<Int> {
    return PianistRepository.instance.singVote(sheetId ?: "")
}
