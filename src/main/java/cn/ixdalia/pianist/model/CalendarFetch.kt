/*
 * Returns the repository's practice calendar Result; the call takes no arguments and suspends.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.PracticeCalendarBean
import cn.ixdalia.pianist.pojo.Result

suspend fun calendarFetch(): Result<PracticeCalendarBean> {
    return PianistRepository.instance.calendar()
}
