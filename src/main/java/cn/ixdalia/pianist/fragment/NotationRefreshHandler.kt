/*
 * Player callback that dismisses the shown result, then resets any numbered notation view.
 */
package cn.ixdalia.pianist.fragment

class NotationRefreshHandler(private val f: PianoPlayerFragment) : (PianoPlayerFragment.PlayerCallback) -> Unit {

    override fun invoke(p1: PianoPlayerFragment.PlayerCallback) {
        f.dismissResult()
        f.binding.numberedNotationView?.reset()
    }
}
