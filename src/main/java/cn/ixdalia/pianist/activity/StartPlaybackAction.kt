/*
 * Shows the player and beat views and enables rendering before drawing the rhythm bars, then calls
 * startFreePlay(0).
 */
package cn.ixdalia.pianist.activity

import android.view.View

class StartPlaybackAction(private val activity: SheetRhythmPlayActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.run {
            rhythmPlayerView.visibility = View.VISIBLE
            rhythmPlayerView.shouldRender = true
            beatsColorRectSv.visibility = View.VISIBLE
        }
        activity.drawRhythmBars()
        activity.startFreePlay(0)
        // StopPlaybackAction checks this flag before it releases the players.
        activity.isGameReady = true
    }
}
