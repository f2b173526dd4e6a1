/*
 * Shows the countdown text view with a label picked from the tick, then restarts the activity's
 * countdown animation on it.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import android.widget.TextView
import cn.ixdalia.pianist.R

class CountdownTick(private val activity: RhythmCreateTryActivity, private val tick: Long) : (RhythmCreateTryActivity) -> Unit {
    override fun invoke(it: RhythmCreateTryActivity) {
        showCountdown(it)
    }

    fun showCountdown(it: RhythmCreateTryActivity) {
        activity.findViewById<TextView>(R.id.countdown_tv).visibility = View.VISIBLE
        // Tick 4, 3 and 2 show "3", "2" and "1". Any other tick, such as 1 or 5, shows "GO".
        activity.findViewById<TextView>(R.id.countdown_tv).text = when (tick.toInt()) {
            2 -> "1"
            3 -> "2"
            4 -> "3"
            else -> {
                "GO"
            }
        }
        activity.findViewById<TextView>(R.id.countdown_tv).startAnimation(activity.countdownAnimation)
    }
}
