/*
 * Fetches one page of applying sheets from PianistRepository and passes pageNum and pageSize
 * through unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.VotingBean

suspend fun applyingSheets(pageNum: Int, pageSize: Int): Result<VotingBean> =
    PianistRepository.applyingSheets(pageNum, pageSize)
