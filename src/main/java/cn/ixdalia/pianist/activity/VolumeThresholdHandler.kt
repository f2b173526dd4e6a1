/*
 * When the captured volume is 30 or more, logs it and tells the activity to flash the next note.
 * Lower volumes do nothing.
 */
package cn.ixdalia.pianist.activity

import log.Logger

class VolumeThresholdHandler(private val volume: Double, private val activity: RhythmCreateTryActivity) : (RhythmCreateTryActivity) -> Unit {
    override fun invoke(it: RhythmCreateTryActivity) {
        onVolumeChanged(it)
    }

    fun onVolumeChanged(it: RhythmCreateTryActivity) {
        if (volume >= 30) {
            Logger.debug("onVolume : $volume")
            activity.flashNextNote()
        }
    }
}
