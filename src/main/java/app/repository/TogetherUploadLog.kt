/*
 * Uploads a together-play log as six request body parts built with SheetRepository's converter,
 * returning a RhythmUploadBean Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmUploadBean

class TogetherUploadLog(
    private val sheetId: String,
    private val userId: String,
    private val roomId: String,
    private val startTime: String,
    private val endTime: String,
    private val logJson: String
) {
    suspend operator fun invoke(): Result<RhythmUploadBean> {
        return with(SheetRepository) {
            // Start and end times go out as the strings given, with no parsing here; the parts are
            // positional, so their order must match uploadTogethorPlayLog.
            handleResponse(
                ServiceManager.sheetService.uploadTogethorPlayLog(
                    sheetId.toRequestBody(converter()),
                    userId.toRequestBody(converter()),
                    roomId.toRequestBody(converter()),
                    startTime.toRequestBody(converter()),
                    endTime.toRequestBody(converter()),
                    logJson.toRequestBody(converter())
                )
            )
        }
    }
}
