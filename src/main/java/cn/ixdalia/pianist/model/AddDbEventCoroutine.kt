/*
 * Hands the entity to PianistRepository.addDbEvent and suspends until that call returns.
 */
package cn.ixdalia.pianist.model

import app.repository.PianistRepository
import cn.ixdalia.pianist.db.entity.EventNoteInfoEntity

suspend fun AddDbEventCoroutine(entity: EventNoteInfoEntity){
    PianistRepository.addDbEvent(entity)
}
