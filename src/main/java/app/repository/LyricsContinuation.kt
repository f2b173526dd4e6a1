/*
 * Requests lyrics for one string key and converts the service response into a Result.
 */
package app.repository

import app.network.ServiceManager
import cn.ixdalia.pianist.pojo.LyricsBean
import cn.ixdalia.pianist.pojo.Result

// suspend block of SheetRepository.getLyrics
class LyricsContinuation(private val value: String) {

    suspend fun execute(): Result<LyricsBean> {
        // value is passed through unchanged.
        val data = ServiceManager.sheetService.getLyrics(value)
        return SheetRepository.instance.handleResponse(data)
    }
}
