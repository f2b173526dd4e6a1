/*
 * Loads the edit details of one sheet by its id through getToInternalEditFig and returns them as a
 * SheetEditDetailsBean Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.SheetEditDetailsBean

class ToInternalEditFig(private val sheetId: String) {
    suspend operator fun invoke(): Result<SheetEditDetailsBean> {
        with(SheetRepository){
            return handleResponse(ServiceManager.sheetService.getToInternalEditFig(sheetId))
        }
    }
}
