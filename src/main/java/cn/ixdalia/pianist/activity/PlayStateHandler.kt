/*
 * Handles a playback callback on the rhythm creation screen by looking only at the activity's
 * isPlayed flag; the listener argument is not read.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import render.PlaybackListener
import android.widget.ImageView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pp.player.RhythmEditPlayerView
import cn.ixdalia.pianist.widget.CircleProgressWhiteBar

class PlayStateHandler(private val activity: RhythmCreateActivity) : (PlaybackListener) -> Unit {
    override fun invoke(callback: PlaybackListener) {
        handleState(callback)
    }

    fun handleState(it: PlaybackListener) {
        // When the flag is clear, this branch stops the circular progress animation and clears
        // isListening. It then seeks the editor view back to currentIndex, hides the bar and
        // restores the white listen icon.
        if (!activity.isPlayed) {
            activity.findViewById<CircleProgressWhiteBar>(R.id.circle_progress_bar).apply {
                cancelAnimation()
                activity.isListening = false
                activity.findViewById<RhythmEditPlayerView>(R.id.player_view_rhythm_create).seekToStep(activity.currentIndex)
                visibility = View.GONE
                activity.findViewById<ImageView>(R.id.iv_rhythm_listen).setImageResource(R.drawable.listen_rhythm_icon_white)
            }
        } else {
            // A set flag is used up once: this call only clears it, so the next callback does the
            // reset.
            activity.isPlayed = false
        }
    }
}
