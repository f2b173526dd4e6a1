/*
 * Writes a time-based progress value to the progress bars. In practice mode it writes only while
 * note progress is disabled; otherwise it sets both bars unclamped.
 */
package cn.ixdalia.pianist.fragment

import log.Logger

internal class ProgressUpdateAction(
    private val fragment: PianoPlayerFragment,
    private val progress: Long
) : (PianoPlayerFragment.PlayerListener) -> Unit {

    override fun invoke(mp: PianoPlayerFragment.PlayerListener) {
        if (fragment.isPracticeMode) {
            if (!fragment.isNoteProgressEnabled) {
                // Clamping shows 130 as 100 and -5 as 0.
                fragment.binding.notationProgressBar?.progress = progress.toInt().coerceIn(0, 100)
                Logger.log("Using time-based progress as fallback: ${progress.toInt()}%")
            }
        } else {
            fragment.binding.notationProgressBar?.progress = progress.toInt()
            fragment.binding.listenProgressBar?.progress = progress.toInt()
        }
    }
}
