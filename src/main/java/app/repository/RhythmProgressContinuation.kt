/*
 * Fetches rhythm play progress from three strings and converts the response into a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean

// suspend block of SheetRepository.rhythmProgress
class RhythmProgressContinuation(private val first: String, private val second: String, private val third: String) {

    suspend fun execute(): Result<RhythmPlayProgressBean> {
        // Argument order is kept as given: first, second, third.
        val data = ServiceManager.sheetService.getRhythmProgress(first, second, third)
        return SheetRepository.instance.handleResponse(data)
    }
}
