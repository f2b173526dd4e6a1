/*
 * Requests the rhythm ranking for one string and converts the service response into a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetRhythmBean2

// suspend block of SheetRepository.rhythmRank
class RhythmRankContinuation(private val value: String) {

    suspend fun execute(): Result<SheetRhythmBean2> {
        // value is forwarded unchanged.
        val data = ServiceManager.sheetService.getRhythmRank(value)
        return SheetRepository.instance.handleResponse(data)
    }
}
