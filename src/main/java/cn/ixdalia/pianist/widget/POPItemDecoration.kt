package cn.ixdalia.pianist.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps for the app's lists: [top] above every item, [spacing] between neighbouring items, and
 * [dividerMargin] on both sides of each item (all in pixels).
 */
class POPItemDecoration(
    private val top: Int = 0,
    private val spacing: Int = 0,
    private val dividerMargin: Int = 0,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(dividerMargin, top + if (position > 0) spacing else 0, dividerMargin, 0)
    }
}
