/*
 * Builds a new 200 ms linear alpha animator from 0 to 1 with no target set, so a caller must
 * assign a target before starting it.
 */
package cn.ixdalia.pianist.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

object FadeAnimatorFactory : () -> ObjectAnimator {
    override fun invoke(): ObjectAnimator {
        var fadeAnimator = ObjectAnimator.ofFloat(null, "alpha", 0f, 1f)
        fadeAnimator.duration = 200
        fadeAnimator.interpolator = LinearInterpolator()
        // setFrameDelay is static on ValueAnimator, so it applies to every animator in the
        // process.
        ValueAnimator.setFrameDelay(32L)
        return fadeAnimator
    }
}
