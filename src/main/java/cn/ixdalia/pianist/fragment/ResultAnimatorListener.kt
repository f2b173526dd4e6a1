/*
 * Animator listener that hands its practice result to the fragment's onPracticeResult when the
 * animation ends; start, repeat and cancel do nothing.
 */
package cn.ixdalia.pianist.fragment

import android.animation.Animator

import cn.ixdalia.pianist.pp.entity.PracticeResult

internal class ResultAnimatorListener(
    private val fragment: PianoPlayerFragment,
    private val result: PracticeResult,
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) = Unit
    override fun onAnimationEnd(p0: Animator) {
        fragment.onPracticeResult(result)
    }
    override fun onAnimationCancel(p0: Animator) = Unit
    override fun onAnimationStart(p0: Animator) = Unit
}
