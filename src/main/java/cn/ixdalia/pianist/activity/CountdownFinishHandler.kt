/*
 * Ends a countdown by running the supplied callback first, then hiding the countdown text view and
 * stopping its animation.
 */
package cn.ixdalia.pianist.activity

import android.view.View
import android.widget.TextView
import cn.ixdalia.pianist.R

class CountdownFinishHandler(private val callback: () -> Unit, private val activity: RhythmCreateTryActivity) : (RhythmCreateTryActivity) -> Unit {
    override fun invoke(it: RhythmCreateTryActivity) {
        onCountdownEnd(it)
    }

    /**
     * Works on the activity given to the constructor; the argument is not used.
     */
    fun onCountdownEnd(it: RhythmCreateTryActivity) {
        callback()
        activity.findViewById<TextView>(R.id.countdown_tv).visibility = View.GONE
        activity.findViewById<TextView>(R.id.countdown_tv).clearAnimation()
    }
}
