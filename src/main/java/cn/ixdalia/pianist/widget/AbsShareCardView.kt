/*
 * Base for card views that subclasses fill from a Stage, keeping found child views cached by id.
 */
package cn.ixdalia.pianist.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import cn.ixdalia.pianist.pojo.Stage

abstract class AbsShareCardView @JvmOverloads constructor(context: Context
) : FrameLayout(context) {
    protected val views: MutableMap<Int, View> = mutableMapOf()

    fun clearViews() {
        views.clear()
    }

    fun findCachedView(id: Int): View? {
        // Only found views are cached; a missing id is searched again on each call.
        return views[id] ?: findViewById<View?>(id)?.also {
            views[id] = it
        }
    }

    abstract fun setShareCard(stage: Stage)
}
