/*
 * Runs HomeRepository.triggerAction on the IO dispatcher and returns whatever that call yields.
 */
package cn.ixdalia.pianist.model

import app.repository.HomeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun triggerAction() = withContext(Dispatchers.IO) {
    HomeRepository.triggerAction()
}
