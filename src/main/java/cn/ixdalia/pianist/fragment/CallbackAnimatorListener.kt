/*
 * Wraps a nullable callback as an Animator.AnimatorListener that runs it when an animation ends.
 */
package cn.ixdalia.pianist.fragment

import android.animation.Animator

class CallbackAnimatorListener(private val
        callback: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        // A null callback makes the end event a no-op.
        callback?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
