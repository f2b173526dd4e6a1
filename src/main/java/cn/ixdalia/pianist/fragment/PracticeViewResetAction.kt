/*
 * No-argument action that ends the audition on sequencePlayerView when that view exists.
 */
package cn.ixdalia.pianist.fragment

internal class PracticeViewResetAction(private val fragment: PianoPlayerFragment) : () -> Unit {

    override fun invoke() {
        fragment.binding.sequencePlayerView?.endAudition()
    }
}
