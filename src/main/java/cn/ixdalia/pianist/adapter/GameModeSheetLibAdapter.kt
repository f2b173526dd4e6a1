/*
 * Fills each sheet row with the bean's title, author and cover; a null bean passes null to every
 * view.
 */
package cn.ixdalia.pianist.adapter

import android.widget.ImageView
import app.util.loadUrlRounded
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.GameModeSheetBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GameModeSheetLibAdapter : BaseQuickAdapter<GameModeSheetBean, BaseViewHolder>(R.layout.item_game_mode_sheet_lib) {

    override fun convert(helper: BaseViewHolder, bean: GameModeSheetBean?) {
        helper.setText(R.id.titleTv, bean?.title)
        helper.setText(R.id.author_tv, bean?.author)
        val imageView = helper.getView<ImageView>(R.id.imageView)
        // Loads the cover through loadUrlRounded, passing the default cover drawable and 16.
        imageView.loadUrlRounded(bean?.cover, R.drawable.icon_cover_default_bg, 16)
    }
}
