/*
 * Returns PianistRepository.getLyrics(id) directly; the id cannot be null, so no default is
 * applied.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.Result

suspend fun GetLyricsCoroutine(id: String): Result<LyricsBean>{
    return PianistRepository.getLyrics(id)
}
