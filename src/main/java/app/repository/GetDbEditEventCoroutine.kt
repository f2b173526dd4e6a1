/*
 * Loads the edit event for a sheet code, user and event line from PianistRepository; the !! turns
 * a missing row into a NullPointerException.
 */
package app.repository

import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import kotlinx.coroutines.CoroutineScope

class GetDbEditEventCoroutine(
    private val sheetCode: String,
    private val userId: String,
    private val eventLine: Int
) {
    suspend operator fun invoke(scope: CoroutineScope): EventNoteInfoEntity {
        return PianistRepository.getDbEditEvent(sheetCode, userId, eventLine)!!
    }
}
