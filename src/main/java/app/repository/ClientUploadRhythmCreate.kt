/*
 * Turns a JSON string into a request body with SheetRepository's converter, posts it through
 * userUploadRhythm, and returns handleResponse's Result.
 */
package app.repository

import app.network.ServiceManager
import app.util.toRequestBody
import cn.ixdalia.pianist.pojo.Result

class ClientUploadRhythmCreate(private val json: String) {
    suspend operator fun invoke(): Result<*> {
        return with(SheetRepository){
            handleResponse(ServiceManager.sheetService.userUploadRhythm(json.toRequestBody(converter())))
        }
    }
}
