/*
 * Uploads a stave play's score and duration through PianistRepository.uploadStavePlayLog; a null
 * id or driverId becomes an empty string.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.Result

suspend fun uploadStavePlayLogFetch(id: String?, driverId: String?, sync: Int, score: Float, duration: Int): Result<Any> =
    PianistRepository.uploadStavePlayLog(id ?: "", driverId ?: "", sync, score, duration)
