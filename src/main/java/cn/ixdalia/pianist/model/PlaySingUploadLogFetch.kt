/*
 * Uploads a play-sing log, sending an empty uid and an id of "0" when they are null.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun playSingUploadLogFetch(uid: String?, id: String?, type: Int, result: String): Result<Any> {
    return PianistRepository.playSingUploadLog(uid?:"", id?:"0", type, result)
}
