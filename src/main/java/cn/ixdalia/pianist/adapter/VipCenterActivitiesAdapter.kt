/*
 * Binds a list of VipProductItem entries to the VIP-centre activity rows and sends a tap on a
 * row's buy button to a listener set by the caller. Rows are created from the activity item
 * binding, and the listener slot starts out null, so taps do nothing until setItemClickListener is
 * called.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemVipCenterActivitiesLayoutBinding
import cn.ixdalia.pianist.pojo.VipProductItem

class VipCenterActivitiesAdapter :
    BaseBindingAdapter<VipProductItem, ItemVipCenterActivitiesLayoutBinding>() {

    private var itemClickListener: ((VipProductItem) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemVipCenterActivitiesLayoutBinding> {
        return DataBindingViewHolder(
            ItemVipCenterActivitiesLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemVipCenterActivitiesLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // The button listener captures this position and is replaced on each bind, so a recycled
        // row reports its current item.
        holder.binding.product = items[position]
        holder.binding.buyText.setOnClickListener { handleItemClick(position, it) }
        holder.binding.executePendingBindings()
    }

    private fun handleItemClick(position: Int, view: View) {
        // The item is looked up when the click happens. The view argument is not used.
        itemClickListener?.invoke(items[position])
    }

    fun setItemClickListener(onVipProductItemClick: (VipProductItem) -> Unit) {
        this.itemClickListener = onVipProductItemClick
    }
}
