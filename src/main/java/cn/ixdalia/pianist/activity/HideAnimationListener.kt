/*
 * Animation listener that sets the lyrics view to GONE once its animation ends, so the view stays
 * visible while the animation plays. Start and repeat events are ignored.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import android.view.animation.Animation

class HideAnimationListener(private val activity: SheetRhythmPlayActivity) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        activity.binding.tvLyrics.setVisibility(View.GONE)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

}
