package cn.ixdalia.pianist.activity

import cn.ixdalia.pianist.pojo.PlayRhythm

class BeatDurationAction(private val rhythm: PlayRhythm, private val activity: TogetherRhythmActivity) : () -> Unit {
    override fun invoke() {
        // Beats per bar come from the numerator of the time signature
        val beat = rhythm.time_signature.split("/")[0].toInt()
        // Tempo divided by 1000, times beats per bar, e.g. 500000 in 4/4 gives 2000.
        activity.setBeatsDuration((rhythm.tempo / 1000) * beat)
        activity.binding.rhythmPlayerView.beatsDuration = activity.getBeatsDuration()
    }
}
