/*
 * Binds PlaySingRank entries into ranking rows. An entry with type 1 shows a fixed choose icon and
 * hides the score. Every other entry loads its avatar from a URL, uses a default avatar image as
 * the fallback, and shows the score.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.loadUrl
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemPlayTopUserLayoutBinding
import cn.ixdalia.pianist.pojo.PlaySingRank

class PlayTopUserAdapter :
    BaseBindingAdapter<PlaySingRank, ItemPlayTopUserLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemPlayTopUserLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val rank = mList[position]
        holder.binding.playSingRank = rank
        holder.binding.apply {
            // Both branches set the image and the score visibility, so a recycled holder never
            // keeps the previous entry's avatar or score state.
            if (rank.type == 1) {
                avatarIv.setImageResource(R.drawable.icon_play_sing_choose)
                scoreTv.visibility = View.GONE
            } else {
                avatarIv.loadUrl(rank.avatar, R.drawable.icon_avatar_default)
                scoreTv.visibility = View.VISIBLE
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemPlayTopUserLayoutBinding> {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemPlayTopUserLayoutBinding.inflate(layoutInflater, parent, false)
        return DataBindingViewHolder(binding)
    }

}
