/*
 * Suspends on PianistRepository.instance.autoPlayEvents and returns its Result of practice log
 * data for a sheet.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.PracticeLogBean
import cn.ixdalia.pianist.pojo.Result

/**
 * sheetId is forwarded unchanged.
 */
suspend fun autoPlayEventsResult(sheetId: String): Result<PracticeLogBean> {
    return PianistRepository.instance.autoPlayEvents(sheetId)
}
