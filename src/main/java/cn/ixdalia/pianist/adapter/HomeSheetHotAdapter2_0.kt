/*
 * Fills hot-sheet rows through BaseQuickAdapter: convert sets the title and star text, then loads
 * the cover into the iv image with rounded corners.
 */
package cn.ixdalia.pianist.adapter

import android.widget.ImageView
import app.util.loadUrlRounded
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.SheetItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 热门曲谱
 */
class HomeSheetHotAdapter2_0 : BaseQuickAdapter<SheetItem, BaseViewHolder>(R.layout.item_sheet_hot_layout2_0) {

    override fun convert(helper: BaseViewHolder, item: SheetItem?) {
        helper.setText(R.id.sheet_tv, item?.title)
        helper.setText(R.id.tv_star_str, item?.getStarStr())
        // A null item or cover becomes an empty string before it reaches loadUrlRounded, together
        // with icon_cover_default_bg and 16.
        helper.getView<ImageView>(R.id.iv).loadUrlRounded(
            item?.cover ?: "", R.drawable.icon_cover_default_bg, 16
        )
    }
}
