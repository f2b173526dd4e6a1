/*
 * Wraps an optional callback as an Animator listener that invokes it on end; with a null callback,
 * every event does nothing.
 */
package cn.ixdalia.pianist.fragment

import android.animation.Animator

internal class AnimatorEndCallbackListener(private val callback: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {}
    override fun onAnimationEnd(p0: Animator) {
        callback?.invoke()
    }
    override fun onAnimationCancel(p0: Animator) {}
    override fun onAnimationStart(p0: Animator) {}
}
