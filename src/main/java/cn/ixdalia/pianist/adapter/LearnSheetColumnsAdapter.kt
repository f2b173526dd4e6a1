/*
 * Binds learning-sheet columns into a list by handing each Column to its row's layout binding,
 * which renders it.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemLearnSheetColumnsLayoutBinding
import cn.ixdalia.pianist.pojo.Column

class LearnSheetColumnsAdapter : BaseBindingAdapter<Column, ItemLearnSheetColumnsLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemLearnSheetColumnsLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // Pending bindings are run straight after the column is assigned, so the row is measured
        // with its new values and not with those of a recycled holder.
        holder.binding.column = items[position]
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemLearnSheetColumnsLayoutBinding> =
        DataBindingViewHolder(
            ItemLearnSheetColumnsLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
}
