/*
 * Uploads a piano course practice log as five request body parts built with SheetRepository's
 * converter, returning an UploadLogBean Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UploadLogBean

class LizeUploadLog (
    private val uploadCourseId: String,
    private val uploadUserId: String,
    private val count: Int,
    private val practiceId: String,
    private val logJson: String,
) {
    suspend operator fun invoke(): Result<UploadLogBean> {
        with(SheetRepository) {
            // The count Int is sent as its decimal text, so 3 becomes "3"; the parts are
            // positional, so their order must match uploadPianoCourseLog.
            return handleResponse(ServiceManager.sheetService.uploadPianoCourseLog(
                uploadCourseId.toRequestBody(converter()),
                uploadUserId.toRequestBody(converter()),
                count.toString().toRequestBody(converter()),
                practiceId.toRequestBody(converter()),
                logJson.toRequestBody(converter())
            ))
        }
    }
}
