/*
 * Posts a withdraw-upload request from one string and the common parameters, returning a Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

// suspend block of SheetRepository.withdrawUpload
class WithdrawUploadContinuation(private val value: String) {

    suspend fun execute(): Result<Any> {
        // commonParams() is read fresh on every call.
        val body = value.toRequestBody(SheetRepository.instance.commonParams())
        val data = ServiceManager.sheetService.withdrawUpload(body)
        return SheetRepository.instance.handleResponse(data)
    }
}
