/*
 * Binds timeline rows of a learning sheet into a list by handing each TimeLineRow to its row's
 * layout binding, which renders it.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemLearnSheetRowLayoutBinding
import cn.ixdalia.pianist.pojo.TimeLineRow

class LearnSheetRowAdapter : BaseBindingAdapter<TimeLineRow, ItemLearnSheetRowLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemLearnSheetRowLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.row = items[position]
        // Runs pending bindings at once so the recycled row shows this TimeLineRow before it is
        // laid out.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemLearnSheetRowLayoutBinding> =
        DataBindingViewHolder(
            ItemLearnSheetRowLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
}
