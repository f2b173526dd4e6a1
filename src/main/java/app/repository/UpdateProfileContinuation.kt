/*
 * Sends a profile update as one multipart request with an optional file part and a text body typed
 * with UserRepository's JSON media type. The response then goes through
 * UserRepository.handleResponse to become a Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UserBean
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UpdateProfileContinuation(
    private val file: File?,
    private val text: String
) {
    suspend operator fun invoke(): Result<UserBean> {
        // A null file sends no file part, so only the text body goes out; otherwise the part is
        // named "file" and keeps the file's own name.
        val filePart = file?.let {
            val requestBody = it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("file", it.name, requestBody)
        }
        val body = text.toRequestBody(UserRepository.jsonMediaType())
        val response = ServiceManager.userService.updateProfile(filePart, body)
        return UserRepository.handleResponse(response)
    }
}
