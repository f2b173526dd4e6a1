/*
 * Returns the edit events that PianistRepository holds for one sheet code and user, passing its
 * list through unchanged.
 */
package app.repository

import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import kotlinx.coroutines.CoroutineScope

class GetDbEditEventListCoroutine(private val sheetCode: String, private val userId: String) {
    suspend operator fun invoke(scope: CoroutineScope): List<EventNoteInfoEntity> {
        return PianistRepository.getDbEditEventList(sheetCode, userId)
    }
}
