/*
 * Calls resetAll on the device returned by PPDeviceHolder, synchronously on the caller's thread.
 */
package cn.ixdalia.pianist.model

import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder

fun ResetPianoLightDeviceJob() {
    PPDeviceHolder.device().resetAll()
}
