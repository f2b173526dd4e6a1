/*
 * Player-listener action that sets the notation progress bar to zero, ignoring the listener.
 */
package cn.ixdalia.pianist.fragment

internal class ProgressResetAction(private val fragment: PianoPlayerFragment) : (PianoPlayerFragment.PlayerListener) -> Unit {

    override fun invoke(mp: PianoPlayerFragment.PlayerListener) {
        fragment.binding.notationProgressBar?.progress = 0
    }
}
