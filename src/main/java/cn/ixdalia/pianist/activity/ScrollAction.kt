/*
 * Sets the beats colour scroll view's scrollY to the offset fixed at construction. Nothing happens
 * if the view lookup returns null.
 */
package cn.ixdalia.pianist.activity

import android.widget.ScrollView
import cn.ixdalia.pianist.R

class ScrollAction(private val activity: RhythmCreateTryActivity, private val scrollY: Int) : (RhythmCreateTryActivity) -> Unit {
    override fun invoke(it: RhythmCreateTryActivity) {
        scrollToPosition(it)
    }

    /**
     * Uses the constructor's activity, not the argument.
     */
    fun scrollToPosition(it: RhythmCreateTryActivity) {
        activity.findViewById<ScrollView>(R.id.beats_color_rect_sv)?.scrollY = scrollY
    }
}
