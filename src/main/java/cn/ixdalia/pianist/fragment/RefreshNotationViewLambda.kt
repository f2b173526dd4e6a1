/*
 * Holds a player-callback function that ignores its argument, dismisses the fragment's shown
 * result, then resets the numbered notation view if present.
 */
package cn.ixdalia.pianist.fragment

private class RefreshNotationViewLambda(private val
        fragment: PianoPlayerFragment) {
    val refreshNotationView: (PianoPlayerFragment.PlayerCallback) -> Unit = 
                        {
                            PianoPlayerFragment.dismissResult(this.fragment)
                            this.fragment.getBinding().run {
                                numberedNotationView?.reset()
                            }
                        }    
}
