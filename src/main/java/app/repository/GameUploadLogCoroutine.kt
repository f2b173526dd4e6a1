/*
 * Uploads a course play log in one request. Each of the four fields becomes a request body of the
 * repository's media type, and they go together to the sheet service's upload call.
 * SheetRepository then turns the reply into a Result.
 */
package app.repository

import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UploadLogBean
import app.network.ServiceManager
import app.util.toRequestBody

class GameUploadLogCoroutine(
    private val courseId: String,
    private val actualScore: String,
    private val errorNum: Int,
    private val jsonLog: String
) {
    suspend operator fun invoke(): Result<UploadLogBean> {
        val repository = SheetRepository.instance
        val sheetServe = ServiceManager.sheetService
        val courseIdRequestBody = courseId.toRequestBody(repository.mediaType())
        val actualScoreRequestBody = actualScore.toRequestBody(repository.mediaType())
        // The error count is sent as its decimal text, so 3 becomes the body "3".
        val errorNumRequestBody = errorNum.toString().toRequestBody(repository.mediaType())
        val jsonLogRequestBody = jsonLog.toRequestBody(repository.mediaType())

        val response = sheetServe.uploadCourseLog(
            courseIdRequestBody,
            actualScoreRequestBody,
            errorNumRequestBody,
            jsonLogRequestBody
        )
        return repository.handleResponse(response)
    }
}
