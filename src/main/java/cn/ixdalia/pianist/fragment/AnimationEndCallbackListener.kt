/*
 * Wraps a callback as an Animation listener that runs it only when the animation ends, ignoring
 * start and repeat.
 */
package cn.ixdalia.pianist.fragment

import android.view.animation.Animation

internal class AnimationEndCallbackListener(private val callback: () -> Unit) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) = Unit
    override fun onAnimationEnd(animation: Animation?) {
        callback.invoke()
    }
    override fun onAnimationRepeat(animation: Animation?) = Unit
}
