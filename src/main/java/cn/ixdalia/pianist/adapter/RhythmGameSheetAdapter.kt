/*
 * Binds activity sheets as cards. The sheet item goes to the layout's sheet variable. The info
 * area gets a white background whose first four corner radii are 16 dp and whose last four are
 * zero, and the score view gets the mirrored radii. The score view's colour depends on whether the
 * user has a positive score. The score text is written on every bind, so an unscored sheet still
 * reads its myScore value.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.dpToPx
import app.util.setCornerBackground
import cn.ixdalia.pianist.databinding.ItemRhythmGameSheetLayoutBinding
import cn.ixdalia.pianist.pojo.ActivitiesSheet

class RhythmGameSheetAdapter :
    BaseBindingAdapter<ActivitiesSheet, ItemRhythmGameSheetLayoutBinding>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRhythmGameSheetLayoutBinding>,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.sheet = mList[position]
        // The radii are converted from dp on every bind and applied again because holders are
        // recycled between sheets.
        holder.binding.sheetInfoRl.setCornerBackground(
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx(),
                0.dpToPx()
            ),
            Color.WHITE
        )
        // Only a strictly positive score gets the amber fill; 0.0 and any negative value fall
        // through to grey.
        if (mList[position].myScore > 0.0) {
            holder.binding.scoreTv.setCornerBackground(
                floatArrayOf(
                    0.dpToPx(),
                    0.dpToPx(),
                    0.dpToPx(),
                    0.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx()
                ),
                Color.parseColor("#FFFAB005")
            )
        } else {
            holder.binding.scoreTv.setCornerBackground(
                floatArrayOf(
                    0.dpToPx(),
                    0.dpToPx(),
                    0.dpToPx(),
                    0.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx(),
                    16.dpToPx()
                ),
                Color.parseColor("#FFCCCCCC")
            )
        }
        // Written for scored and unscored sheets alike, e.g. myScore 87.5 shows 87.5 on amber, and
        // 0.0 shows 0.0 on grey.
        holder.binding.scoreTv.text = "我的本期最佳得分：${mList[position].myScore}"
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataBindingViewHolder<ItemRhythmGameSheetLayoutBinding> =
        DataBindingViewHolder<ItemRhythmGameSheetLayoutBinding>(
            ItemRhythmGameSheetLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
