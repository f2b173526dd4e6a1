/*
 * Binds invite reward items into a list by handing each item to its row's layout binding, which
 * does all the display work; the adapter adds no logic of its own.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemInviteRewardLayoutBinding
import cn.ixdalia.pianist.pojo.InviteRewardItem

class InviteRewardAdapter : BaseBindingAdapter<InviteRewardItem, ItemInviteRewardLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemInviteRewardLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        holder.binding.item = item
        // Runs pending bindings now, so the row is laid out with its own item's values rather than
        // a recycled row's.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemInviteRewardLayoutBinding> =
        DataBindingViewHolder(
            ItemInviteRewardLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
}
