/*
 * Uploads a staff file for a sheet; a null sheetId is sent as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import java.io.File

suspend fun uploadSheetStaffFetch(file: File?, staff: Int, sheetId: String?): Result<Any> =
    PianistRepository.uploadSheetStaff(file, staff, sheetId ?: "")
