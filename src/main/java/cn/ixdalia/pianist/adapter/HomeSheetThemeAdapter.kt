/*
 * Binds each SheetItem to a theme card through data binding; this adapter wires no click handling
 * itself.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemSheetThemeLayoutBinding
import cn.ixdalia.pianist.pojo.SheetItem

/**
 * 题材类型
 */
class HomeSheetThemeAdapter : BaseBindingAdapter<SheetItem, ItemSheetThemeLayoutBinding>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemSheetThemeLayoutBinding> {
        return DataBindingViewHolder(
            ItemSheetThemeLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemSheetThemeLayoutBinding>,
        position: Int
    ) {
        // This override does not call the base class's onBindViewHolder, so binding the item and
        // executing it are the only work done for each row.
        holder.binding.setSheetItem(items[position])

        holder.binding.executePendingBindings()
    }

}
