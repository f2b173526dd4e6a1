package cn.ixdalia.pianist.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

// With edge spacing every side gets the full spacing, otherwise only right and bottom get half of it
class FlexboxSpacingItemDecoration(
    private val spacing: Int,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * With edges, neighbours end up 2 * spacing apart. Without them, spacing 9 gives 4 px and
     * leaves no top or left offset.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (includeEdge) {
            outRect.set(spacing, spacing, spacing, spacing)
        } else {
            val position = parent.getChildAdapterPosition(view)
            outRect.right = spacing / 2
            outRect.bottom = spacing / 2
        }
    }
}
