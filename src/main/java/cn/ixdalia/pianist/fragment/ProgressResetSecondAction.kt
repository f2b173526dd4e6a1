/*
 * Like ProgressResetAction, it zeroes the notation progress bar and ignores the listener argument.
 */
package cn.ixdalia.pianist.fragment

internal class ProgressResetSecondAction(private val fragment: PianoPlayerFragment) : (PianoPlayerFragment.PlayerListener) -> Unit {

    override fun invoke(mp: PianoPlayerFragment.PlayerListener) {
        fragment.binding.notationProgressBar?.progress = 0
    }
}
