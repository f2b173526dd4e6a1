/*
 * Reports a download's state: progress with byte counts and a process value, failure with its
 * Throwable, or success with a Uri.
 */
package cn.ixdalia.pianist.pojo

import android.net.Uri

sealed class DownloadStatus {
    class DownloadProcess(
        val currentLength: Long,
        val length: Long,
        val process: Float
    ) : DownloadStatus()

    class DownloadError(val t: Throwable) : DownloadStatus()

    class DownloadSuccess(val uri: Uri) : DownloadStatus()
}
