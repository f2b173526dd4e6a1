/*
 * Fills newest-sheet rows with findViewById lookups for the cover, title, author, hand labels,
 * sing and rhythm icons, and star text. Every read goes through item?. With a null item, the texts
 * become null, the hand labels become GONE, and both icons become INVISIBLE.
 */
package cn.ixdalia.pianist.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.loadUrlRounded
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.pojo.SheetItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 最新曲谱
 */
class HomeSheetNewAdapter2_0 : BaseQuickAdapter<SheetItem, BaseViewHolder>(R.layout.item_sheet_new_layout2_0) {

    private var uriClickCallback: ((uri: String) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: SheetItem?) {

        // A missing cover passes an empty string along with icon_cover_default_bg and a value of
        // 16.
        holder.itemView.findViewById<ImageView>(R.id.cover_iv).loadUrlRounded(
            item?.cover ?: "", R.drawable.icon_cover_default_bg, 16
        )
        holder.itemView.findViewById<TextView>(R.id.tvTitle).text = item?.title
        holder.itemView.findViewById<TextView>(R.id.sub_title_tv).text = item?.author
        val rightHandTv = holder.itemView.findViewById<TextView>(R.id.right_hands_tv)
        // The label shows only when getRightHandStr is non-empty and rightHand is not "0". A null
        // item gives isEmpty(null), which is true, so the label is GONE.
        if (!TextUtils.isEmpty(item?.getRightHandStr()) && item?.rightHand != "0") {
            rightHandTv.visibility = View.VISIBLE
        } else {
            rightHandTv.visibility = View.GONE
        }
        // The text is set whether or not the label is visible, so a hidden view still holds the
        // current item's value.
        rightHandTv.text = item?.getRightHandStr()
        val bothHandsTv = holder.itemView.findViewById<TextView>(R.id.both_hands_tv)
        // Same rule as the right-hand label, using getBothHandStr and bothHand.
        if (!TextUtils.isEmpty(item?.getBothHandStr()) && item?.bothHand != "0") {
            bothHandsTv.visibility = View.VISIBLE
        } else {
            bothHandsTv.visibility = View.GONE
        }
        bothHandsTv.text = item?.getBothHandStr()

        // Only the exact value 1 shows the icon. INVISIBLE keeps the icon's space in the layout,
        // unlike the GONE used for the hand labels.
        holder.itemView.findViewById<ImageView>(R.id.img_can_sing).visibility = if (item != null && item.can_sing == 1) View.VISIBLE else View.INVISIBLE
        holder.itemView.findViewById<ImageView>(R.id.img_has_rhythm).visibility = if (item != null && item.hasRhythm == 1) View.VISIBLE else View.INVISIBLE
        holder.itemView.findViewById<TextView>(R.id.tv_star).text = item?.getStarStr()
    }

    class VH(view: View) : RecyclerView.ViewHolder(view)
}
