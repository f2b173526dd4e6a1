/*
 * Binds MineEntry items to rows on the personal page and forwards row clicks to a listener as the
 * entry's uri and title. The listener is set through setItemClickListener2 and read at click time,
 * so it can be set after binding.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import cn.ixdalia.pianist.databinding.ItemMineLayoutBinding
import cn.ixdalia.pianist.pojo.MineEntry

/**
 * "我的" 个人页面适配器
 */
class MineEntryAdapter : BaseBindingAdapter<MineEntry, ItemMineLayoutBinding>() {

    private var itemClickListener: ((url: String,title:String) -> Unit)? = null
    private var selectMode = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemMineLayoutBinding> {
        return DataBindingViewHolder(
            ItemMineLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemMineLayoutBinding>,
        position: Int
    ) {
        holder.binding.mineEntry = items[position]
        // The click reads items at click time, using the position captured when the row was bound.
        holder.binding.contentRl.setOnClickListener {
            itemClickListener?.invoke(items[position].uri, items[position].title)
        }
        // Entries whose uri contains AccountSetting skip this step and keep the subtitle
        // visibility the view already had. For the others, a subTitle of exactly "false" hides it
        // with INVISIBLE.
        if (!items[position].uri.contains("AccountSetting")) {
            if ("false" != items[position].subTitle) {
                holder.binding.subTitleTv.visibility = View.VISIBLE
            } else {
                holder.binding.subTitleTv.visibility = View.INVISIBLE
            }
        }
        holder.binding.executePendingBindings()
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun setItemClickListener2(listener: ((url: String,title:String) -> Unit)?) {
        this.itemClickListener = listener
    }
}
