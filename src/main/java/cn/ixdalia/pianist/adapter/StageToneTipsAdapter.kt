/*
 * Shows one image per ToneTip. Each bind sets the row's top image from the resInt drawable of the
 * entry at that position in mList, and no other views or clicks are handled.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemToneTipLayoutBinding
import cn.ixdalia.pianist.pojo.ToneTip

class StageToneTipsAdapter : BaseBindingAdapter<ToneTip, ItemToneTipLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemToneTipLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.topImage.setImageResource(mList[position].resInt)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemToneTipLayoutBinding> {
        return DataBindingViewHolder(
            ItemToneTipLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
