/*
 * Calls PianistRepository.rhythmPass with a fixed second argument "1", sending a null sheetId as
 * an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun RhythmPassCoroutine(sheetId: String?): Result<String>{
    return PianistRepository
        .rhythmPass(sheetId?:"","1")
}
