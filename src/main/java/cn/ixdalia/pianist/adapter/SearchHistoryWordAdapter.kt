/*
 * Shows each search history word as plain text in a row. The text is set directly on wordTv rather
 * than through a binding variable.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.ixdalia.pianist.databinding.ItemSearchHotHistoryLayoutBinding

class SearchHistoryWordAdapter : BaseBindingAdapter<String, ItemSearchHotHistoryLayoutBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemSearchHotHistoryLayoutBinding> {
        return DataBindingViewHolder(
            ItemSearchHotHistoryLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ))
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemSearchHotHistoryLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.apply {
            // The word is shown exactly as stored, with no trimming or formatting.
            wordTv.text = items[position]
        }
        holder.binding.executePendingBindings()
    }

}
