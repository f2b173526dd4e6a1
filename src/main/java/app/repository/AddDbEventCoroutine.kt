/*
 * Saves one event note entity through PianistRepository.addDbEvent, as an invokable suspend object
 * built around that entity.
 */
package app.repository

import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity
import kotlinx.coroutines.CoroutineScope

class AddDbEventCoroutine(private val entity: EventNoteInfoEntity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        PianistRepository.addDbEvent(entity)
    }
}
