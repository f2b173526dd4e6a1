package cn.ixdalia.pianist.activity

class BeatHighlighter(
    private val activity: SheetRhythmPlayActivity,
    private val beatIndex: Int
) : (SheetRhythmPlayActivity.PlayCallback) -> Unit {
    override fun invoke(it: SheetRhythmPlayActivity.PlayCallback) {
        // Runs only when the beat changes, so repeated callbacks for one beat don't restart the
        // animation.
        if (activity.invokeCurrentProgress != beatIndex) {
            activity.setCurrentProgress(beatIndex)
            // Beats past the end of the highlight list only update progress, with no lyric change.
            if (beatIndex <= activity.invokeHighlightLogList.size - 1) {
                activity.invokeBinding.tvLyrics.startAnimation(activity.invokeLeftTextAnimation)
                // The lyric swap runs 100 ms after the left animation starts.
                activity.invokeHandler.postDelayed({
                    scrollToBeat(activity, beatIndex)
                }, 100)
            }
        }
    }

    companion object {
        fun scrollToBeat(activity: SheetRhythmPlayActivity, index: Int) {
            if (activity.invokeHighlightLogList.size == 0) return
            if (index < activity.invokeHighlightLogList.size) {
                activity.invokeBinding.tvLyrics.text =
                    activity.invokeHighlightLogList[index]
                activity.invokeBinding.tvLyrics.startAnimation(activity.invokeRightTextAnimation)
            }
        }
    }
}
