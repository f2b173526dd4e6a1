/*
 * Shows the rhythm player and beat color views, then starts practice on the activity and marks it
 * as practicing.
 */
package cn.ixdalia.pianist.activity

import android.view.View

class ShowCountdownAction(private val activity: TogetherRhythmActivity) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding
        binding.rhythmPlayerView.visibility = View.VISIBLE
        binding.beatsColorRectSv.visibility = View.VISIBLE
        activity.startPractice()
        activity.setPracticing(true)
    }
}
