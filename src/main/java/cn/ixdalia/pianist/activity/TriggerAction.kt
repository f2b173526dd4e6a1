package cn.ixdalia.pianist.activity

/**
 * When invoked, asks the constructor's activity to redraw its beat colours; the activity passed in
 * is not used.
 */
class TriggerAction(private val activity: RhythmCreateTryActivity) : (RhythmCreateTryActivity) -> Unit {
    override fun invoke(it: RhythmCreateTryActivity) {
        onTriggered(it)
    }

    fun onTriggered(it : RhythmCreateTryActivity) {
        activity.drawBeatsColor()
    }
}
