/*
 * Animation listener that makes the lyrics view visible as soon as its animation starts, so the
 * animation is seen from its first frame. End and repeat events are ignored.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import android.view.animation.Animation

class ShowAnimationListener(private val activity: SheetRhythmPlayActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        activity.binding.tvLyrics.setVisibility(View.VISIBLE)
    }

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
