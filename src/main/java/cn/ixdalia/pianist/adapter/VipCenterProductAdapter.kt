/*
 * Binds VipProductItem entries to VIP-centre product cards and sends a tap on a card's buy text to
 * a listener set by the caller. On each bind it formats the price title, strikes through the
 * original price and sets the action label. These steps are applied directly to the views
 * alongside the data-bound item. Until setItemClickListener is called the listener is null, so
 * taps do nothing.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemVipCenterProductLayoutBinding
import cn.ixdalia.pianist.pojo.VipProductItem
import app.util.dpToPx
import app.util.highlightNumbers

class VipCenterProductAdapter :
    BaseBindingAdapter<VipProductItem, ItemVipCenterProductLayoutBinding>() {

    private var itemClickListener: ((VipProductItem) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemVipCenterProductLayoutBinding> {
        return DataBindingViewHolder(
            ItemVipCenterProductLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemVipCenterProductLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.item = items[position]
        // The price title is passed through highlightNumbers with a 30dp size converted to pixels
        // and the fontDarkGray colour, and the result is set straight onto the view.
        holder.binding.priceTitleTv.text = items[position].priceTitle.highlightNumbers(
            30.dpToPx().toInt(),
            ContextCompat.getColor(holder.binding.root.context, R.color.fontDarkGray)
        )
        // The original price is shown struck through; strike-through is added to the paint flags.
        holder.binding.priceOriginTitleTv.paint.flags =
            holder.binding.priceOriginTitleTv.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        // Adding the strike-through flag with OR leaves any existing paint flags in place and has
        // no extra effect when a recycled row already has the flag.
        holder.binding.buyTv.text = items[position].action

        // The listener captures the bind-time position and is replaced on every bind, so reused
        // cards never keep an old position.
        holder.binding.buyTv.setOnClickListener {
            handleItemClick(position, it)
        }
        holder.binding.executePendingBindings()
    }

    private fun handleItemClick(position: Int, view: View) {
        itemClickListener?.invoke(items[position])
    }

    fun setItemClickListener(onVipProductItemClick: (VipProductItem) -> Unit) {
        itemClickListener = onVipProductItemClick
    }
}
