/*
 * Submits a vote value for a sheet id to the repository and returns the resulting Result.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VotingEditBean

class VotingSheetsRequest(val sheetId:Int, val vote: Int) {
    suspend operator fun invoke(): Result<VotingEditBean> {
        return PianistRepository.votingSheets(sheetId,vote)

    }
}
