/*
 * Forwards a fixed PracticeResult to the fragment's onPracticeResult when an animation ends, so
 * the result is handled after the animation; other animation events are ignored.
 */
package cn.ixdalia.pianist.fragment

import android.animation.Animator
import cn.ixdalia.pianist.pp.entity.PracticeResult

class PracticeResultAnimatorListener(private val
        fragment: PianoPlayerFragment, private val
        result: PracticeResult) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        fragment.onPracticeResult(result)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
