package app.repository

import cn.ixdalia.pianist.pojo.ResponseData
import cn.ixdalia.pianist.pojo.Result
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.experimental.ExperimentalTypeInference

/**
 * What every repository shares: the media types of the form parts the services send, and the
 * turning of a service's answer into a [Result]. An answer with code 0
 * ([Result.RESULT_SUCCESS_CODE]) is a success holding its data; any other code is an error carrying
 * that code and the answer's desc; no answer at all, or a failed call, is an error with code -1.
 */
open class BaseRepository {

    fun mediaType(): MediaType? = "multipart/form-data".toMediaTypeOrNull()

    fun defaultMediaType(): MediaType? = mediaType()

    fun defaultOptions(): MediaType? = mediaType()

    fun commonParams(): MediaType? = mediaType()

    fun createRequestParams(): MediaType? = mediaType()

    fun userSign(): MediaType? = mediaType()

    fun buildParams(): MediaType? = mediaType()

    fun converter(): MediaType? = mediaType()

    fun emptyParam(): MediaType? = mediaType()

    fun textMediaType(): MediaType? = "text/plain".toMediaTypeOrNull()

    fun jsonMediaType(): MediaType? = "application/json; charset=utf-8".toMediaTypeOrNull()

    fun toRequestBody(value: String, mediaType: MediaType?): RequestBody = value.toRequestBody(mediaType)

    /** A form part of plain text: the value's text. */
    fun Any.rb(): RequestBody = toString().toRequestBody(textMediaType())

    fun <T : Any> handleResponse(data: ResponseData<out T?>?): Result<T> {
        if (data == null) return Result.Error(IOException("empty response"))
        if (data.code != Result.RESULT_SUCCESS_CODE) {
            return Result.Error(IOException(data.desc), data.code)
        }
        // An answer without data (a plain "done") still succeeds.
        @Suppress("UNCHECKED_CAST")
        return Result.Success((data.data ?: Unit) as T)
    }

    @JvmName("handleResponseOf")
    fun <T : Any> ResponseData<out T?>?.handleResponse(): Result<T> = handleResponse(this)

    fun <T : Any> executeResponse(data: ResponseData<out T?>?): Result<T> = handleResponse(data)

    fun <T : Any> handleResult(data: ResponseData<out T?>?): Result<T> = handleResponse(data)

    fun <T : Any> processResponse(data: ResponseData<out T?>?): Result<T> = handleResponse(data)

    fun <T : Any> handle(data: ResponseData<out T?>?): Result<T> = handleResponse(data)

    fun <T : Any> parseResponse(data: ResponseData<out T?>?): Result<T> = handleResponse(data)

    /** Runs a call that makes its own Result; a thrown failure (no network, HTTP error) becomes an error. */
    suspend fun <T : Any> safeApiCall(call: suspend () -> Result<T>, errorMessage: String = ""): Result<T> =
        try {
            call()
        } catch (e: Exception) {
            Result.Error(IOException(errorMessage.ifEmpty { e.message }, e))
        }

    suspend fun <T : Any> safeCall(call: suspend () -> Result<T>): Result<T> = safeApiCall(call)

    suspend fun <T : Any> request(call: suspend () -> Result<T>): Result<T> = safeApiCall(call)

    @OptIn(ExperimentalTypeInference::class)
    @OverloadResolutionByLambdaReturnType
    @JvmName("requestResponse")
    suspend fun <T : Any> request(call: suspend () -> ResponseData<out T?>?): Result<T> =
        safeApiCall({ handleResponse(call()) })
}

/** The shared helpers, for the repository functions that stand on their own. */
val baseRepository = BaseRepository()

/** The same helpers, under the name some repository functions use. */
val handler: BaseRepository get() = baseRepository
