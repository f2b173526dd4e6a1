/*
 * Runs the wrapped action first, then hides the start overlay that the countdown text action makes
 * visible.
 */
package cn.ixdalia.pianist.activity

import android.view.View

class TogetherHideCountdownAction(private val action: () -> Unit, private val activity: TogetherRhythmActivity) :
    (TogetherRhythmActivity) -> Unit {
    override fun invoke(it: TogetherRhythmActivity) {
        action()
        activity.binding.rlStart.visibility = View.GONE
    }
}
