/*
 * Shows WechatFilePath entries in a RecyclerView with a single layout; all display comes from the
 * layout's filePath binding variable, and the list and holder come from BaseBindingAdapter.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemWechatFileLayoutBinding
import cn.ixdalia.pianist.pojo.WechatFilePath

class WechatDownloadFileAdapter : BaseBindingAdapter<WechatFilePath, ItemWechatFileLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemWechatFileLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        items[position].let {
            holder.binding.filePath = it
        }
        // Applies the new path at once, so a recycled row doesn't show the previous one for a
        // frame.
        holder.binding.executePendingBindings()
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemWechatFileLayoutBinding> {
        return DataBindingViewHolder(
            ItemWechatFileLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }
}
