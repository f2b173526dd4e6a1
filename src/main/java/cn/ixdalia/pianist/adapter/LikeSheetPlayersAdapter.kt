/*
 * Binds the players who liked a sheet into a list by handing each LikedSheetUser to its row's
 * layout binding, which does all the rendering.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemLikeSheetPlayerBinding
import cn.ixdalia.pianist.pojo.LikedSheetUser

class LikeSheetPlayersAdapter : BaseBindingAdapter<LikedSheetUser, ItemLikeSheetPlayerBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemLikeSheetPlayerBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.likedSheetUser = items[position]
        // Applies the new user right away, so a recycled row is measured with this player's data
        // instead of the previous one's.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemLikeSheetPlayerBinding> =
        DataBindingViewHolder(
            ItemLikeSheetPlayerBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
}
