/*
 * Reacts to a play callback by moving the activity's progress to a fixed beat. When that beat has
 * a logList entry, it blinks the lyrics view and, 100 ms later on the activity handler, shows that
 * entry.
 */
package cn.ixdalia.pianist.activity

class BeatHighlighter(
    private val activity: SheetRhythmPlayActivity,
    private val beatIndex: Int
) : (SheetRhythmPlayActivity.PlayCallback) -> Unit {
    override fun invoke(it: SheetRhythmPlayActivity.PlayCallback) {
        // A repeated callback for the same beat does nothing, so each beat change triggers one
        // blink and one delayed update.
        if (activity.currentProgress != beatIndex) {
            activity.currentProgress = beatIndex
            if (beatIndex <= activity.logList.size - 1) {
                activity.binding.tvLyrics.startAnimation(activity.blinkAnimation)
                activity.handler.postDelayed({
                    scrollToBeat(activity, beatIndex)
                }, 100)
            }
        }
    }

    companion object {
        fun scrollToBeat(activity: SheetRhythmPlayActivity, index: Int) {
            // Returns on an empty list and skips indexes at or past its end, e.g. index 5 with
            // five entries.
            if (activity.logList.size == 0) return
            if (index < activity.logList.size) {
                activity.binding.tvLyrics.text =
                    activity.logList[index]
                activity.binding.tvLyrics.startAnimation(activity.blinkAnimation2)
            }
        }
    }
}
