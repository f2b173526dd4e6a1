/*
 * Releases the player view's players only while isGameReady is set, and clears the flag so the
 * release happens once. It then calls startFreePlay(2) and sets isPlaying.
 */
package cn.ixdalia.pianist.activity

class StopPlaybackAction(private val activity: SheetRhythmPlayActivity) : () -> Unit {
    override fun invoke() {
        if (activity.isGameReady) {
            activity.binding.rhythmPlayerView.releasePlayers()
            activity.isGameReady = false
        }
        activity.startFreePlay(2)
        activity.isPlaying = true
    }
}
