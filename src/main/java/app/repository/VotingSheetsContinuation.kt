/*
 * Requests voting sheets with two integers and converts the service response into a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VotingEditBean

// suspend block of SheetRepository.votingSheets
class VotingSheetsContinuation(private val first: Int, private val second: Int) {

    suspend fun execute(): Result<VotingEditBean> {
        // The two ints are passed in constructor order.
        val data = ServiceManager.sheetService.getVotingSheets(first, second)
        return SheetRepository.instance.handleResponse(data)
    }
}
