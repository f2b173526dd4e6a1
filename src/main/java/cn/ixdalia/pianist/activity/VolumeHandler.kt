/*
 * Logs the volume and asks the activity to mark the nearest note only when the level is at least
 * 30; a reading of 29.9 does nothing.
 */
package cn.ixdalia.pianist.activity

import log.Logger

class VolumeHandler(
    private val volume: Double,
    private val activity: SheetRhythmPlayActivity
) : (SheetRhythmPlayActivity) -> Unit {
    override fun invoke(it: SheetRhythmPlayActivity) {
        if (volume >= 30.0) {
            Logger.log("onVolume : " + volume)
            activity.markNearestNote()
        }
    }

}
