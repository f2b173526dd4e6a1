/*
 * Horizontal scroll view that leaves horizontal drags to its children and also caches child
 * lookups by id.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.HorizontalScrollView
import kotlin.math.abs

/**
 * 水平滚动控件，横向移动超过触摸阈值时不拦截触摸事件
 */
class DisableScrollview @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr){
    private val views: MutableMap<Int, View> = mutableMapOf()
    private var touchSlop = 0
    private var lastX = 0

    fun clearViews() {
        views.clear()
    }

    fun findCachedView(id: Int): View? {
        return views[id] ?: findViewById<View?>(id)?.also {
            views[id] = it
        }
    }

    init {
        // Scaled slop keeps the drag threshold the same physical distance across screen densities.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastX = ev.rawX.toInt()
            // Measured from the down position, not the previous move, so once a drag passes the
            // slop every later move goes to the children until the next down.
            MotionEvent.ACTION_MOVE -> if (abs(ev.rawX.toInt() - lastX) > touchSlop) {
                return false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
