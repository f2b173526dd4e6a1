/*
 * Casts a vote for one id. The id is wrapped in a request body of the repository's media type and
 * sent through the sheet service, and the response becomes a Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.EmptyDataMsgBean
import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager
import app.util.toRequestBody

class VoteCoroutine(private val id: String) {
    suspend operator fun invoke(): Result<EmptyDataMsgBean> {
        val repository = SheetRepository.instance
        val sheetService = ServiceManager.sheetService
        val idRequest = id.toRequestBody(repository.mediaType())
        val response = sheetService.vote(idRequest)
        return repository.handleResponse(response)
    }
}
