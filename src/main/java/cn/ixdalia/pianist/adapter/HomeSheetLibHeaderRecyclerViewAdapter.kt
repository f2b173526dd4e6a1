/*
 * Turns each SheetLib into a header row: its title above a horizontal nested RecyclerView that
 * shows the lib's items with a new HomeSheetHotAdapter.
 */
package cn.ixdalia.pianist.adapter

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.SheetLib
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 主页面不同题材类型的最顶部的recycler view
 */
class HomeSheetLibHeaderRecyclerViewAdapter : BaseQuickAdapter<SheetLib, BaseViewHolder>(R.layout.item_sheet_lib_recycler_view_header) {

    override fun convert(helper: BaseViewHolder, lib: SheetLib?) {
        helper.itemView.findViewById<TextView>(R.id.tv_title).text = lib?.title
        val view = helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)
        // A new horizontal layout manager and a new adapter are assigned on every convert, so a
        // recycled row always shows the current lib's items, never the previous ones.
        view.layoutManager =
            LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        view.adapter = HomeSheetHotAdapter().also { it.addAll(lib?.items) }
    }
}
