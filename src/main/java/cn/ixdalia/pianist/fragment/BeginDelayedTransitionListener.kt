/*
 * Adapts an optional callback to a transition listener, so only a transition's end runs it and
 * every other transition event is ignored.
 */
package cn.ixdalia.pianist.fragment

import androidx.transition.Transition

class BeginDelayedTransitionListener(private val onEnd: (() -> Unit)?) : Transition.TransitionListener {
    override fun onTransitionEnd(transition: Transition) {
        // With a null onEnd, the end event does nothing.
        onEnd?.invoke()
    }

    override fun onTransitionResume(transition: Transition) {
    }

    override fun onTransitionPause(transition: Transition) {
    }

    override fun onTransitionCancel(transition: Transition) {
    }

    override fun onTransitionStart(transition: Transition) {
    }
}
