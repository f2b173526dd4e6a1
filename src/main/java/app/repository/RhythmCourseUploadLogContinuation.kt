/*
 * Uploads a rhythm course event log as six parts, turning each string into a request body before
 * the service call.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayUploadBean

internal object RhythmCourseUploadLogContinuation {
    /**
     * Each field makes its own mediaType() call. All six arguments are the same request-body type,
     * so the compiler cannot catch a swapped order, and this order must match
     * uploadRhythmCourseLog's parameters exactly.
     */
    suspend operator fun invoke(eventStart: String, sheetGroupId: String, sheetId: String, rhythmCreateId: String, createTime: String, clientType: String): Result<RhythmPlayUploadBean> = SheetRepository.instance.handleResult(
        ServiceManager.sheetService.uploadRhythmCourseLog(
            eventStart.toRequestBody(SheetRepository.instance.mediaType()),
            sheetGroupId.toRequestBody(SheetRepository.instance.mediaType()),
            sheetId.toRequestBody(SheetRepository.instance.mediaType()),
            rhythmCreateId.toRequestBody(SheetRepository.instance.mediaType()),
            createTime.toRequestBody(SheetRepository.instance.mediaType()),
            clientType.toRequestBody(SheetRepository.instance.mediaType())
        )
    )
}
