/*
 * Player-listener action that resets the fragment, then stops rendering on nmnPlayerView; the
 * listener argument is ignored.
 */
package cn.ixdalia.pianist.fragment

internal class PlayerResetAction(private val fragment: PianoPlayerFragment) : (PianoPlayerFragment.PlayerListener) -> Unit {

    override fun invoke(mp: PianoPlayerFragment.PlayerListener) {
        fragment.reset()
        fragment.binding.nmnPlayerView?.stopRendering()
    }
}
