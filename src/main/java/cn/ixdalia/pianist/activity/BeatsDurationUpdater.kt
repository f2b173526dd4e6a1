/*
 * Computes a per-bar duration as tempo / 1000 times the time signature's numerator, stores it on
 * the activity and passes it to the rhythm player view.
 */
package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.PlayRhythm
import cn.ixdalia.pianist.pp.player.GLRhythmPlayerView

class BeatsDurationUpdater(private val rhythm : PlayRhythm, private val activity : RhythmCreateTryActivity) : () -> Unit {
    override fun invoke() {
        val beats = rhythm.time_signature.split("/")[0].toInt()
        activity.playOffset = rhythm.tempo / 1000 * beats
        activity.findViewById<GLRhythmPlayerView>(R.id.rhythm_player_view)?.beatsDuration = activity.playOffset
    }
}
