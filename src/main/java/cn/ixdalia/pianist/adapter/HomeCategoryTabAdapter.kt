/*
 * Tracks one selected tab index. setSelected refreshes only the old and new rows, and convert
 * draws the underline and the selected colour for the row whose position matches.
 */
package cn.ixdalia.pianist.adapter

import android.view.View
import android.widget.TextView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.SheetItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeCategoryTabAdapter: BaseQuickAdapter<SheetItem, BaseViewHolder>(
    R.layout.item_lib_category_tab,
) {
    /**
     * Starts at 0, so the first tab is selected. Any Int is accepted, and an index outside the
     * items highlights no tab.
     */
    private var seleceted = 0
    fun getSelected(): Int {
        return seleceted
    }
    fun setSelected(selected: Int) {
        // Selecting the current index again does nothing.
        if(selected == seleceted) return
        val lastSelected = seleceted
        seleceted = selected
        // The bounds checks skip the refresh for an index such as -1, which still changes the
        // selection.
        if (lastSelected >= 0 && lastSelected < itemCount) {
            notifyItemChanged(lastSelected)
        }
        if (seleceted >= 0 && seleceted < itemCount) {
            notifyItemChanged(seleceted)
        }
    }
    /**
     * The ARGB literals are Longs above Int.MAX_VALUE, so toInt() keeps their bit patterns as
     * colour Ints.
     */
    val TAB_SELECTED_COLOR = 0xFF986BFF.toInt()
    val TAB_UNSELECTED_COLOR = 0xFF9FABF7.toInt()
    override fun convert(helper: BaseViewHolder, item: SheetItem?) {
        val tvTitle: TextView = helper.getView(R.id.tv_title)
        val line = helper.getView<View>(R.id.line)
        val position = helper.absoluteAdapterPosition
        tvTitle.text = item?.title
        if (position == seleceted) {
            line.visibility = View.VISIBLE
            tvTitle.setTextColor(TAB_SELECTED_COLOR)
        } else {
            // INVISIBLE keeps the line's space, so selected and unselected tabs take the same
            // height.
            line.visibility = View.INVISIBLE
            tvTitle.setTextColor(TAB_UNSELECTED_COLOR)
        }
    }
}
