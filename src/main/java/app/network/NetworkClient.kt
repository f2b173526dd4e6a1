/*
 * Streams HTTP downloads to a file or content Uri while reporting progress, and fetches JSON with
 * blocking OkHttp calls. A download goes through downloadStatus, which asks openTarget for a
 * DownloadTarget and then copies bytes into it. Progress, errors and the final Uri reach the
 * caller as DownloadStatus values on a Flow. The three fetch methods build a request, run it
 * synchronously and decode the body with the shared gson instance. Those methods block the calling
 * thread, so callers must keep them off the main thread.
 */
package app.network

import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap
import cn.ixdalia.pianist.pojo.DownloadStatus
import cn.ixdalia.pianist.pojo.IDownloadBuild
import com.google.gson.GsonBuilder
import java.io.BufferedInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.OutputStream
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.MultipartBody
import okhttp3.Request
import kotlinx.coroutines.Dispatchers

object NetworkClient {

    /**
     * The three fetch methods decode JSON with this instance, which has custom number adapters for
     * Double, Float and Int.
     */
    val gson = GsonBuilder()
        .registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
        .registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
        .registerTypeAdapter(Float::class.java, FloatTypeAdapter())
        .registerTypeAdapter(Float::class.java, FloatTypeAdapter())
        .registerTypeAdapter(Int::class.java, IntTypeAdapter())
        .registerTypeAdapter(Int::class.java, IntTypeAdapter())
        .create()

    /**
     * The flow is cold, so nothing is downloaded until it is collected, and flowOn moves the
     * request and all file writes onto the IO dispatcher.
     */
    fun downloadStatus(
        url: String,
        build: IDownloadBuild
    ): Flow<DownloadStatus> {
        return flow {
            val response = ServiceManager.courseService.downloadUrl(url)
            // When the response has no body, the flow emits a single error and ends without
            // opening a target.
            val body = response.body() ?: run {
                emit(DownloadStatus.DownloadError(RuntimeException("下载出错")))
                return@flow
            }

            // If the server gives no length, contentLength returns -1, and the progress fraction
            // below is then not a value between 0 and 1.
            val totalSize = body.contentLength()
            val mime = body.contentType().toString()
            val inputStream = body.byteStream()
            // If the target cannot be opened, the response stream is closed before the error is
            // emitted, so the connection is not left open.
            val target = try {
                openTarget(build, mime)
            } catch (e: Exception) {
                inputStream.close()
                emit(DownloadStatus.DownloadError(e))
                DownloadTarget(null)
                return@flow
            }

            // ContentResolver.openOutputStream may return null, so a null stream is reported as a
            // download error.
            val output = target.outputStream ?: run {
                inputStream.close()
                emit(DownloadStatus.DownloadError(RuntimeException("下载出错")))
                return@flow
            }

            val bufferSize = 1024 * 8
            val data = ByteArray(bufferSize)
            var downLoadedSize = 0L
            var read: Int
            val bufferedInputStream = BufferedInputStream(inputStream, bufferSize)
            try {
                while (true) {
                    read = bufferedInputStream.read(data, 0, bufferSize)
                    if (read == -1) break
                    output.write(data, 0, read)
                    downLoadedSize += read
                    // A progress value is emitted for each chunk of up to 8 KB. For example, after
                    // 16384 of 65536 bytes the fraction is 0.25.
                    emit(
                        DownloadStatus.DownloadProcess(
                            downLoadedSize,
                            totalSize,
                            downLoadedSize / totalSize.toFloat()
                        )
                    )
                }
            } finally {
                // The finally block closes the streams even when collection is cancelled or emit
                // throws partway through the copy.
                bufferedInputStream.close()
                output.close()
                inputStream.close()
            }

            // A content Uri is reported when one was used. Otherwise the written file is wrapped
            // with Uri.fromFile.
            if (target.uri != null) {
                emit(DownloadStatus.DownloadSuccess(target.uri))
            } else {
                emit(DownloadStatus.DownloadSuccess(Uri.fromFile(target.file)))
            }
        }.flowOn(Dispatchers.IO)
    }

    // Writes to the build's own file if given, else to its content Uri, else to a file in the app's Downloads dir.
    @Throws(FileNotFoundException::class)
    private fun openTarget(build: IDownloadBuild, contentType: String): DownloadTarget {
        val context = build.context
        val uri = build.getUri(contentType)
        return when {
            build.downloadFile != null -> {
                val file = build.downloadFile!!
                DownloadTarget(outputStream = file.outputStream(), file = file)
            }

            uri != null -> {
                DownloadTarget(
                    outputStream = context.contentResolver.openOutputStream(uri),
                    uri = uri
                )
            }

            else -> {
                // A blank or missing name falls back to the current milliseconds plus an extension
                // taken from the MIME type, such as ".pdf" for application/pdf, or no extension if
                // the type is unknown.
                val fileName = build.fileName.takeIf { !it.isNullOrBlank() }
                    ?: (System.currentTimeMillis().toString() +
                            (MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)?.let { ".$it" } ?: ""))
                val destFile = File(
                    context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString(),
                    fileName
                )
                DownloadTarget(outputStream = destFile.outputStream(), file = destFile)
            }
        }
    }

    /**
     * In each branch of openTarget, exactly one of file or uri is set along with the stream.
     */
    class DownloadTarget(
        val outputStream: OutputStream?,
        val file: File? = null,
        val uri: Uri? = null,
    )

    /**
     * Uses the short-timeout client. The non-null assertion throws if the response has no body.
     */
    @Throws(IOException::class)
    fun <T> fetchJson(url: String, clazz: Type): T {
        val request = Request.Builder()
            .url(url)
            .build()

        val response = ServiceManager.shortTimeoutClient.newCall(request).execute()
        val jsonString = response.body!!.string()

        return gson.fromJson(jsonString, clazz)
    }

    /**
     * Works like fetchJson but uses the default client, so its timeouts may differ.
     */
    @Throws(IOException::class)
    fun <T> fetchJsonSimple(url: String, clazz: Type): T {
        val request = Request.Builder()
            .url(url)
            .build()

        val response = ServiceManager.client.newCall(request).execute()
        val jsonString = response.body!!.string()

        return gson.fromJson(jsonString, clazz)
    }

    /**
     * Each map entry becomes one text form-data part, and the form is sent as the POST body.
     */
    @Throws(IOException::class)
    fun <T> fetchJsonWithParams(url: String, param: Map<String, String>, clazz: Type): T {
        val formBodyBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for (key in param.keys) {
            formBodyBuilder.addFormDataPart(key, param[key] ?: "")
        }
        val formBody = formBodyBuilder.build()

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()

        val response = ServiceManager.client.newCall(request).execute()
        val jsonString = response.body!!.string()

        return gson.fromJson(jsonString, clazz)
    }

}
