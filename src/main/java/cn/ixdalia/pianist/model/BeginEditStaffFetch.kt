/*
 * Hands a sheet id and a staff number to the repository's beginEditStaff and returns its edit
 * details Result unchanged.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetEditDetailsBean

suspend fun beginEditStaffFetch(sheetId: String, staff: Int): Result<SheetEditDetailsBean> {
    return PianistRepository.instance.beginEditStaff(sheetId, staff)
}
