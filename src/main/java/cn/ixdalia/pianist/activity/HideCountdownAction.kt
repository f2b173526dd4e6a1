/*
 * Runs the supplied onHidden callback first, then hides the countdown view and clears any
 * animation still attached to it.
 */
package cn.ixdalia.pianist.activity

import android.view.View

class HideCountdownAction(
    private val onHidden: () -> Unit,
    private val activity: SheetRhythmPlayActivity
) : (SheetRhythmPlayActivity) -> Unit {
    override fun invoke(it: SheetRhythmPlayActivity) {
        onHidden()
        activity.binding.countdownTv.run {
            visibility = View.GONE
            clearAnimation()
        }
    }

}
