package cn.ixdalia.pianist.activity

/**
 * Sets the activity's tryType to "1", then re-uploads rhythms under its sheet id.
 */
class RetrySaveRhythmAction(private val activity: RhythmCreateActivity) : () -> Unit {
    override fun invoke() {
        activity.tryType = "1"
        activity.uploadRhythms(activity.sheetId.toString(), true)
    }
}
