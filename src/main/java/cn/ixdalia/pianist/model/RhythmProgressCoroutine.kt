/*
 * Calls PianistRepository.rhythmProgress with userId turned into a string, so 42 is sent as "42",
 * and a null id or sign is sent as an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.pojo.RhythmPlayProgressBean

suspend fun RhythmProgressCoroutine(id: String?, userId: Int,sign: String?): Result<RhythmPlayProgressBean>{
    return PianistRepository
        .rhythmProgress(id?:"",userId.toString(),sign?:"")
}
