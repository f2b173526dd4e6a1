/*
 * Fetches the together log for one id through the sheet service's getViewTogethorLog call and
 * converts the response into a Result with SheetRepository.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.TogetherLogBean
import app.network.ServiceManager

class ViewTogetherLogCoroutine(private val id: String) {
    suspend operator fun invoke(): Result<TogetherLogBean> {
        val repository = SheetRepository.instance
        val sheetServe = ServiceManager.sheetService
        val response = sheetServe.getViewTogethorLog(id)
        return repository.handleResponse(response)
    }
}
