/*
 * A RecyclerView that, once setRequestFocus(true) is called, keeps left and right focus moves from
 * landing on anything other than a view with id stage_ll. When such a move is refused while the
 * list is idle, the focused view plays a shake animation and focus stays put. Up and down moves,
 * moves during scrolling, and every move while the flag is off use normal focus search.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R

class HorizontalRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {
    /**
     * Loaded on the first refused move and reused for later ones.
     */
    private var shakeAnimation: Animation? = null
    private var requestFocus = false

    override fun focusSearch(focused: View?, direction: Int): View? {
        if (!requestFocus) {
            return super.focusSearch(focused, direction)
        }
        if (focused != null) {
            val nextFocus: View? = FocusFinder.getInstance().findNextFocus(this, focused, direction)
            // Shake the focused item instead of leaving the list horizontally
            if ((direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) && (nextFocus == null || nextFocus.id != R.id.stage_ll) && scrollState == SCROLL_STATE_IDLE) {
                if (shakeAnimation == null) {
                    shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.host_shake)
                }
                // Clearing first lets the shake restart when the same view is already shaking.
                focused.clearAnimation()
                focused.startAnimation(shakeAnimation)
                return null
            }
        }
        return super.focusSearch(focused, direction)
    }

    /**
     * Enables or disables the horizontal focus lock in focusSearch. The lock is off until this is
     * called with true.
     */
    fun setRequestFocus(requestFocus: Boolean) {
        this.requestFocus = requestFocus
    }
}
