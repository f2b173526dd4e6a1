/*
 * Sends a JSON string as a request body through the collectSheet service call and returns the
 * handled Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

class CollectSheet(private val json: String){
    suspend operator fun invoke(): Result<*> {
        return with(SheetRepository){
            handleResponse(ServiceManager.sheetService.collectSheet(json.toRequestBody(converter())))
        }
    }
}
