/*
 * Binds a list of account tags to rows, handing each string to the layout's `way` variable and
 * turning it into a display label, while BaseBindingAdapter's onBindViewHolder wires clicks
 * through the super call.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemAccountCancelLayoutBinding

class AccountCancelItemAdapter : BaseBindingAdapter<String, ItemAccountCancelLayoutBinding>() {
    val wechatTag = "wechat"
    val qqTag = "qq"
    val weiboTag = "weibo"
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemAccountCancelLayoutBinding> {
        return DataBindingViewHolder(
            ItemAccountCancelLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemAccountCancelLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.way = items[position]
        // A tag outside these three sets no text here, so wayTv keeps whatever the layout binding
        // or an earlier bind put there.
        when (items[position]) {
            wechatTag -> {
                holder.binding.wayTv.setText(R.string.wechat)
            }
            qqTag -> {
                holder.binding.wayTv.setText(R.string.qq)
            }
            weiboTag -> {
                holder.binding.wayTv.setText(R.string.weibo)
            }
        }

        // Applies the bound `way` now instead of on the next frame, so the row is laid out with
        // its data.
        holder.binding.executePendingBindings()
    }
}
