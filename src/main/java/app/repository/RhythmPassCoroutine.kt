/*
 * Asks the sheet service to audit a user's rhythm for a purchase id and score code, and returns
 * the handled response as a Result of String.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import app.network.ServiceManager

class RhythmPassCoroutine(private val purchaseId: String, private val scoreCode: String) {
    suspend operator fun invoke(): Result<String> {
        val repository = SheetRepository.instance
        val sheetServe = ServiceManager.sheetService
        val response = sheetServe.auditUserRhythm(purchaseId, scoreCode)
        return repository.handleResponse(response)
    }
}
