/*
 * Posts a word-completion request from one string and the common parameters; the Result holds a
 * string list.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

// suspend block of SheetRepository.wordComplete
class WordCompleteContinuation(private val value: String) {

    suspend fun execute(): Result<List<String>> {
        // commonParams() is read fresh on every call.
        val body = value.toRequestBody(SheetRepository.instance.commonParams())
        val data = ServiceManager.sheetService.wordComplete(body)
        return SheetRepository.instance.handleResponse(data)
    }
}
