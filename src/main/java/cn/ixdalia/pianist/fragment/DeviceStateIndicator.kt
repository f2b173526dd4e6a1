/*
 * Draws a horizontal row of small dot views and highlights one of them. The constructors only set
 * orientation and gravity, so no dots exist until setLength is called. setSelected then restyles
 * whatever children exist, giving the chosen one the selected background and the rest the normal
 * one.
 */
package cn.ixdalia.pianist.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import app.util.dpToPx
import cn.ixdalia.pianist.R

class DeviceStateIndicator : LinearLayout {
    private var length = 4
    private var selectedIndex = 0

    constructor(context: Context?) : this(context, null)
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun setLength(length: Int) {
        this.length = length
        buildIndicators()
    }

    private fun buildIndicators() {
        for (i in 0 until length) {
            val indicator = View(getContext())
            // Each dot is 2.5 dp square with 1.5 dp of space to its right, and both sizes are
            // truncated to whole pixels.
            val params = LayoutParams(dpToPx(2.5).toInt(), dpToPx(2.5).toInt())
            params.rightMargin = dpToPx(1.5).toInt()
            indicator.layoutParams = params
            indicator.setBackgroundResource(R.drawable.shape_tone_indicator_normal_bg)
            this.addView(indicator)
        }
    }

    private fun initView() {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setSelected(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) {
            val childAt = getChildAt(i)
            // An index outside 0 until childCount matches no child, so every dot keeps the normal
            // style.
            if (i == index) {
                childAt.setBackgroundResource(R.drawable.shape_tone_indicator_selected_bg)
            } else {
                childAt.setBackgroundResource(R.drawable.shape_tone_indicator_normal_bg)
            }
        }
    }
}
