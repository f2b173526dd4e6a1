/*
 * Makes the countdown view visible, sets its text from the step number and plays the activity's
 * fade animation on it.
 */
package cn.ixdalia.pianist.activity

import android.view.View

class CountdownTextUpdater(
    private val activity: SheetRhythmPlayActivity,
    private val step: Long
) : (SheetRhythmPlayActivity) -> Unit {
    override fun invoke(it: SheetRhythmPlayActivity) {
        activity.binding.countdownTv.visibility = View.VISIBLE
        // Steps 4, 3 and 2 show "3", "2" and "1"; any other step, such as 1 or 0, shows "GO".
        val text = when (step.toInt()) {
            2 -> "1"
            3 -> "2"
            4 -> "3"
            else -> "GO"
        }
        activity.binding.countdownTv.run {
            setText(text)
            startAnimation(
                activity.fadeAnimation
            )
        }
    }

}
