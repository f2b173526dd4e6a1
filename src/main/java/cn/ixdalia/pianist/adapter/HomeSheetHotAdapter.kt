/*
 * Binds SheetItem entries to hot-sheet cards through data binding. A row's click is handled in one
 * of two ways. If the base class's clickListener is set, the base bind step runs. Otherwise a root
 * click listener sends the item's uri to PopRouter.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.router.PopRouter
import cn.ixdalia.pianist.databinding.ItemSheetHotLayoutBinding
import cn.ixdalia.pianist.pojo.SheetItem

/**
 * 热门曲谱
 */
class HomeSheetHotAdapter : BaseBindingAdapter<SheetItem, ItemSheetHotLayoutBinding>() {
    private var enabled = true

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemSheetHotLayoutBinding> {
        return DataBindingViewHolder(
            ItemSheetHotLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemSheetHotLayoutBinding>,
        position: Int
    ) {
        // The base bind step runs only when clickListener is non-null. In the else branch it is
        // skipped, and the root view gets its own listener that navigates to items[position].uri.
        if (clickListener != null){
            super.onBindViewHolder(holder, position)
        } else {
            holder.binding.root.setOnClickListener {
                PopRouter.navigate(items[position].uri)
            }
        }
        // Data binding is set after the click wiring in both branches.
        holder.binding.setSheetItem(items[position])
        holder.binding.executePendingBindings()
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
