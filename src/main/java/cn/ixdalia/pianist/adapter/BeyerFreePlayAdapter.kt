/*
 * Binds FreePlayItem entries to rows inflated from ItemBeyerFreePlayLayoutBinding by handing each
 * item to the layout's freePlayItem variable, leaving field mapping to the layout's binding
 * expressions.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemBeyerFreePlayLayoutBinding
import cn.ixdalia.pianist.pojo.FreePlayItem

class BeyerFreePlayAdapter : BaseBindingAdapter<FreePlayItem, ItemBeyerFreePlayLayoutBinding>() {
    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemBeyerFreePlayLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.freePlayItem = items[position]
        // Applies the binding right away so a recycled row shows the new item without waiting for
        // the next frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemBeyerFreePlayLayoutBinding> {
        return DataBindingViewHolder(ItemBeyerFreePlayLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
