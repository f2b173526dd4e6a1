/*
 * Shows the start overlay and sets the countdown label from the time left until the deadline, less
 * one second.
 */
package cn.ixdalia.pianist.activity

import android.view.View

class CountdownTextAction(private val activity: TogetherRhythmActivity, private val deadline: Long) :
    (TogetherRhythmActivity) -> Unit {
    override fun invoke(it: TogetherRhythmActivity) {
        val binding = activity.binding
        binding.rlStart.visibility = View.VISIBLE

        // For example, a deadline 3.5 s away gives 2500 and shows "2"; shared bounds such as 5000
        // take the earlier branch, and values above 6000 or below 1000 show "GO".
        val remainingTime = deadline.toInt() - System.currentTimeMillis().toInt() - 1000

        val text = when (remainingTime) {
            in 5000..6000 -> "5"
            in 4000..5000 -> "4"
            in 3000..4000 -> "3"
            in 2000..3000 -> "2"
            in 1000..2000 -> "1"
            else -> "GO"
        }

        binding.countdownTv.text = text
    }
}
