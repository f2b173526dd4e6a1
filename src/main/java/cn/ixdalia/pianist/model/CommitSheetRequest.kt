/*
 * Sends a sheet upload through PianistRepository.commitSheetByUser, passing files and text
 * unchanged and a null uploadFrom as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.UploadSheetBean
import java.io.File

suspend fun CommitSheetRequest(musicFile: File?, coverFile: File?, title: String, author: String, uploadFrom: String?): Result<UploadSheetBean> =
    PianistRepository.commitSheetByUser(musicFile, coverFile, title, author, uploadFrom ?: "")
