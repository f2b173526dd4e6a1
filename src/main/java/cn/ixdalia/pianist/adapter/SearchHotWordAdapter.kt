/*
 * Shows each hot search word as text in a row, set straight onto wordTv rather than through a
 * binding variable. Only the layout differs from the history word adapter; the binding code is the
 * same.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import cn.ixdalia.pianist.databinding.ItemSearchHotWrodLayoutBinding

class SearchHotWordAdapter : BaseBindingAdapter<String, ItemSearchHotWrodLayoutBinding>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemSearchHotWrodLayoutBinding> {
        return DataBindingViewHolder(
            ItemSearchHotWrodLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemSearchHotWrodLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.apply {
            wordTv.text = items[position]
        }

        // Flushes pending bindings right away so the row is laid out with its final content in
        // this pass.
        holder.binding.executePendingBindings()
    }

}
