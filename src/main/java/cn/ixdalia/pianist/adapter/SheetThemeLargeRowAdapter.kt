/*
 * Binds each SheetItem into a large row by setting it as the layout's sheetItem variable and
 * flushing the binding at once. All of the row's content comes from the layout's binding
 * expressions.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemSheetThemeLargeRowLayoutBinding
import cn.ixdalia.pianist.pojo.SheetItem

/**
 *
 * 主题乐谱
 *
 */
class SheetThemeLargeRowAdapter :
    BaseBindingAdapter<SheetItem, ItemSheetThemeLargeRowLayoutBinding>() {
    override fun onBindViewHolder(holder: DataBindingViewHolder<ItemSheetThemeLargeRowLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.sheetItem = items[position]
        holder.binding.executePendingBindings()
    }

    /**
     * Inflated unattached, because the RecyclerView adds the view to its parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemSheetThemeLargeRowLayoutBinding> {
        return DataBindingViewHolder(
            ItemSheetThemeLargeRowLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

}
