/*
 * Holds a player-callback function that ignores its argument and sets the fragment's notation
 * progress bar back to zero, if present.
 */
package cn.ixdalia.pianist.fragment

import player.PlayerCallback

private class ResetProgressLambda(private val
        fragment: PianoPlayerFragment) {
    val resetProgress: (PlayerCallback) -> Unit = 
                        {

                            this.fragment.binding.run {
                                notationProgressBar?.progress = 0
                            }
                        }    
}
