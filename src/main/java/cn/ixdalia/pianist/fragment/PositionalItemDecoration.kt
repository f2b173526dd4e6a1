/*
 * Sets horizontal offsets for the first four adapter positions only, with 10dp at the outer edges
 * and 6dp on the inner sides.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

class PositionalItemDecoration: RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Items 0 and 1 end up 6 + 6 = 12dp apart, and item 0 sits 10dp in from the left. Position
        // 4 and above, and NO_POSITION, get no offset set here.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.left = 10.dpToPx().toInt()
                outRect.right = 6.dpToPx().toInt()
            }

            1, 2 -> {
                outRect.left = 6.dpToPx().toInt()
                outRect.right = 6.dpToPx().toInt()
            }

            3 -> {
                outRect.left = 6.dpToPx().toInt()
                outRect.right = 10.dpToPx().toInt()
            }
        }
    }
}
