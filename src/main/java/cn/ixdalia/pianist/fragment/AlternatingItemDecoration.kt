/*
 * Gives each RecyclerView item an 8dp horizontal offset: even adapter positions get it on the
 * right, odd positions on the left.
 */
package cn.ixdalia.pianist.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.dpToPx

class AlternatingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // An unknown position (NO_POSITION, -1) falls into the else branch, because -1 % 2 is -1
        // in Kotlin, not 1.
        if (position % 2 == 0) {
            // 偶数项（第0、2、4...项）向右偏移
            outRect.right = 8.dpToPx().toInt()
        } else {
            // 奇数项（第1、3、5...项）向左偏移
            outRect.left = 8.dpToPx().toInt()
        }
    }
}
