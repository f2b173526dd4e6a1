/*
 * Suspending pass-through that sends a rhythm course log through PianistRepository and returns its
 * Result.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayUploadBean
import app.repository.PianistRepository

suspend fun RhythmCourseUploadLogResultJob(
    fileName: String,
    mid: String,
    weblog: String?,
    sucData: String,
    check_level: String,
    sucInfo: String?
): Result<RhythmPlayUploadBean> {
    // A null weblog or sucInfo is replaced by an empty string, so the repository always gets a
    // String for both; the other arguments pass through as given.
    return PianistRepository.rhythmCourseUploadLog(
        fileName,
        mid,
        weblog ?: "",
        sucData,
        check_level,
        sucInfo ?: ""
    )
}
