/*
 * Binds GuideItem entries to explain-video rows. The category header shows only on items whose
 * isShowCategory is true and is hidden with GONE elsewhere, so it takes no space.
 * executePendingBindings makes the row show the current data at once.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.ixdalia.pianist.databinding.ItemPianoExplainVideosLayoutBinding
import cn.ixdalia.pianist.pojo.GuideItem

class PianoExplainVideoAdapter :
    BaseBindingAdapter<GuideItem, ItemPianoExplainVideosLayoutBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemPianoExplainVideosLayoutBinding> {
        return DataBindingViewHolder(
            ItemPianoExplainVideosLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemPianoExplainVideosLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.guide = mList[position]
        if (mList[position].isShowCategory) {
            holder.binding.categoryLl.visibility = View.VISIBLE
        } else {
            holder.binding.categoryLl.visibility = View.GONE
        }
        holder.binding.executePendingBindings()
    }
}
