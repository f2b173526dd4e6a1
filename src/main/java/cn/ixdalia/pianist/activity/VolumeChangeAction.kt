/*
 * Logs the captured volume and triggers the nearest note on the activity only when the volume is
 * at least 30; quieter input does nothing.
 */
package cn.ixdalia.pianist.activity

import log.Logger

class VolumeChangeAction(private val volume: Double, private val activity: TogetherRhythmActivity) :
    (TogetherRhythmActivity) -> Unit {
    override fun invoke(it: TogetherRhythmActivity) {
        if (volume >= 30.0) {
            Logger.info("onVolume : $volume")
            activity.triggerNearestNote()
        }
    }
}
