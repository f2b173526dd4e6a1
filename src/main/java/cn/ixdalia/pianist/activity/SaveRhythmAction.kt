package cn.ixdalia.pianist.activity

/**
 * Sets tryType to "1" and uploads rhythms for the activity's sheet id with the flag true.
 */
class SaveRhythmAction(private val activity: RhythmCreateActivity) : () -> Unit {
    override fun invoke() {
        activity.tryType = "1"
        activity.uploadRhythms(activity.sheetId.toString(), true)
    }
}
