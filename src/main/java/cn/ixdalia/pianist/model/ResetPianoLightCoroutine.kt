/*
 * Moves ResetPianoLightDeviceJob onto Dispatchers.IO, and the caller suspends until the reset
 * returns.
 */
package cn.ixdalia.pianist.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ResetPianoLightCoroutine() {
    withContext(Dispatchers.IO) {
        ResetPianoLightDeviceJob()
    }
}
