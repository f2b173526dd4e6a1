/*
 * Switches to Dispatchers.IO for the push-token update, then resumes on the caller's context
 * afterwards.
 */
package cn.ixdalia.pianist.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updatePushTokenCoroutine(token: String) {
    val result = withContext(Dispatchers.IO) {
        updatePushTokenResultCoroutine(token)
    }
}
