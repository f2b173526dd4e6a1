package cn.ixdalia.pianist.activity

class StopPlaybackAction(private val activity: SheetRhythmPlayActivity) : () -> Unit {
    override fun invoke() {
        // Players are released only while a game is active; category and playing state are set
        // regardless.
        if (activity.isGameActive) {
            activity.invokeBinding.rhythmPlayerView.releasePlayers()
            activity.setReady(false)
        }
        activity.applyPerformCategory(2)
        activity.setPlaying(true)
    }
}
