/*
 * Derives the bar duration from the rhythm's time signature numerator and tempo, then copies it to
 * the player view when one is bound.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.pojo.PlayRhythm

class SheetRhythmBeatsDurationUpdater(private val rhythm: PlayRhythm, private val activity: SheetRhythmPlayActivity) : () -> Unit {
    override fun invoke() {
        val split = rhythm.time_signature.split("/")
        val beats = split[0].toInt()
        // Division runs before the multiplication; tempo 2000 with "3/4" gives 2000 / 1000 * 3 =
        // 6.
        activity.beatsDuration = (rhythm.tempo / 1000 * beats)
        activity.binding.rhythmPlayerView?.let {
            it.beatsDuration = activity.beatsDuration
        }
    }

}
