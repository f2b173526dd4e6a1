/*
 * Shows a grid of FreeAvatarBean items in which the checked flag controls a ring, a dark overlay
 * and a check icon. The two drawables are built once in init, and the same instances are given to
 * every row.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.util.dpToPx
import cn.ixdalia.pianist.databinding.ItemFreeAvatarLayoutBinding
import cn.ixdalia.pianist.pojo.FreeAvatarBean

class FreeAvatarAdapter : BaseBindingAdapter<FreeAvatarBean, ItemFreeAvatarLayoutBinding>() {
    /**
     * Shared by every bound row rather than created per view, so changing it would affect all rows
     * at once.
     */
    val strokeDrawable = GradientDrawable()
    val overlayDrawable = GradientDrawable()

    init {
        strokeDrawable.shape = GradientDrawable.OVAL // 设置形状为椭圆（或圆形）
        // The ring is 3dp wide, with the dp value truncated to a whole pixel count by toInt.
        strokeDrawable.setStroke(3.dpToPx().toInt(), Color.parseColor("#FF986BFF"))

        overlayDrawable.shape = GradientDrawable.OVAL
        overlayDrawable.setColor(Color.parseColor("#99000000"))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemFreeAvatarLayoutBinding> {
        return DataBindingViewHolder(
            ItemFreeAvatarLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemFreeAvatarLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.freeAvatar = items[position]
        holder.binding.checkedIv.isVisible = items[position].checked
        holder.binding.checkedBg.background = strokeDrawable
        // Unchecked rows make the ring INVISIBLE, which keeps its space, while the check icon and
        // overlay become GONE through isVisible = false.
        holder.binding.checkedBg.visibility =
            if (items[position].checked) View.VISIBLE else View.INVISIBLE
        holder.binding.shadowBg.background = overlayDrawable
        holder.binding.shadowBg.isVisible = items[position].checked
        holder.binding.executePendingBindings()
    }


}
