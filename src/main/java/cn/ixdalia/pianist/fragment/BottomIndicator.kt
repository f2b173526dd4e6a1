/*
 * A horizontal row of small dot views that marks the current page. Setting length appends that
 * many 12dp dots, each with a 30dp right margin and the normal background. Setting selected
 * repaints every child: the dot at that index gets the selected background and all others the
 * normal one.
 */
package cn.ixdalia.pianist.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import cn.ixdalia.pianist.R
import app.util.dpToPx

class BottomIndicator @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    var length: Int = 0
        set(value) {
            field = value
            addIndicators()
        }

    /**
     * Select a dot only after length has added the children, since this loop only touches existing
     * views.
     */
    var selected: Int = 0
        set(value) {
            field = value
            for (index in 0 until childCount) {
                val view = getChildAt(index)
                // An index outside 0 until childCount, such as -1, leaves every dot normal.
                if (index == value) {
                    view.setBackgroundResource(R.drawable.shape_tone_indicator_selected_bg)
                } else {
                    view.setBackgroundResource(R.drawable.shape_tone_indicator_normal_bg)
                }
            }
        }

    init {
        setupLayout()
    }

    fun setupLayout() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Appends dots without removing any already present.
     */
    fun addIndicators() {
        for (index in 0 until length) {
            val view = View(context)
            view.layoutParams = LayoutParams(12.dpToPx().toInt(), 12.dpToPx().toInt()).apply {
                rightMargin = 30.dpToPx().toInt()
            }
            view.setBackgroundResource(R.drawable.shape_tone_indicator_normal_bg)
            addView(view)
        }
    }
}
