/*
 * Fetches one page of published rhythm sheets; page and pageSize go to
 * PianistRepository.publishedRhythmSheet unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmCreateBean

suspend fun PublishedRhythmSheetContinuation(page: Int, pageSize: Int): Result<List<RhythmCreateBean>> =
    PianistRepository.publishedRhythmSheet(page, pageSize)
