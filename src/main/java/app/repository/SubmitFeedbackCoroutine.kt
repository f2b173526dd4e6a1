/*
 * Submits feedback as a multipart request to submitFeedback, with an optional file part and the
 * content, contact, reason and appVersion strings, each wrapped with commonParams().
 * handleResponse returns the reply.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

//反馈上报
suspend fun submitFeedbackCoroutine(
    file: File?,
    fileType: String?,
    content: String,
    contact: String,
    reason: String,
    appVersion: String
): Result<Any> {
    val userService = ServiceManager.userService

    // This stays null when no file is given, and submitFeedback then receives a null part.
    var filePart: MultipartBody.Part? = null

    file?.let {
        // The part uses the form field "file" and the file's own name. A null or unparsable
        // fileType gives a null media type.
        filePart = MultipartBody.Part.createFormData(
            "file", file.name,
            file.asRequestBody(fileType?.toMediaTypeOrNull())
        )
    }

    return baseRepository.handleResponse(
        userService.submitFeedback(
            filePart,
            content.toRequestBody(baseRepository.commonParams()),
            contact.toRequestBody(baseRepository.commonParams()),
            reason.toRequestBody(baseRepository.commonParams()),
            appVersion.toRequestBody(baseRepository.commonParams())
        )
    )
}
