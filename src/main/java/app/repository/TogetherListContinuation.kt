/*
 * Requests the open together-house list for one string, then converts the response into a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TogetherListBean

// suspend block of SheetRepository.getTogetherList
class TogetherListContinuation(private val value: String) {

    suspend fun execute(): Result<TogetherListBean> {
        // value goes through unchanged.
        val data = ServiceManager.sheetService.getOpenTogetherHouse(value)
        return SheetRepository.instance.handleResponse(data)
    }
}
