/*
 * Binds one user of an honor award. The user object goes to the layout binding, and the VIP tag
 * image is chosen in code from the user's VIP level.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemHonorRuleUserLayoutBinding
import cn.ixdalia.pianist.pojo.HonorUser

class HonorRuleUsersAdapter : BaseBindingAdapter<HonorUser, ItemHonorRuleUserLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemHonorRuleUserLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val user = items[position]
        user.let {
            holder.binding.user = it
            holder.binding.apply {
                // A level of 0 or below hides the tag; level 1 shows icon_vip and level 2 shows
                // icon_svip. Visibility is set in both branches so a recycled holder does not keep
                // the previous user's tag state.
                if (it.vipLevel > 0) {
                    vipTagIv.visibility = View.VISIBLE
                    if (it.vipLevel == 1) {
                        vipTagIv.setImageResource(R.drawable.icon_vip)
                    } else if (it.vipLevel == 2) {
                        vipTagIv.setImageResource(R.drawable.icon_svip)
                    }
                } else {
                    vipTagIv.visibility = View.GONE
                }
            }

        }
        // Applies the binding changes immediately rather than on the next frame, so the row is
        // measured with this user's data.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemHonorRuleUserLayoutBinding> =
        DataBindingViewHolder(
            ItemHonorRuleUserLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
}
