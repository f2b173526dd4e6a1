package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.dialog.PagerNavigator

/**
 * The sheet's stage tabs: holds one [PagerNavigator] (a view, such as DivisionNavigator) filling it,
 * and hands it the pager's page events (ViewPagerHelper.bind forwards them here).
 */
class MagicIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var navigator: PagerNavigator? = null
        set(value) {
            if (field === value) return
            field?.onDetachFromIndicator()
            removeAllViews()
            field = value
            if (value is View) addView(value, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            value?.onAttachToIndicator()
        }

    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    fun onPageSelected(position: Int) {
        navigator?.onPageSelected(position)
    }

    fun onPageScrollStateChanged(state: Int) {
        navigator?.onPageScrollStateChanged(state)
    }
}
