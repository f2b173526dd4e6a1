/*
 * Binds ActivitiesRanking entries into data-bound rows, each with a place label chosen by position
 * and an avatar loaded from the entry's URL.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.loadUrl
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemGameActivitiesTopRankingLayoutBinding
import cn.ixdalia.pianist.pojo.ActivitiesRanking

class GameActivitiesTopRankingAdapter: BaseBindingAdapter<ActivitiesRanking, ItemGameActivitiesTopRankingLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemGameActivitiesTopRankingLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.setRanking(mList[position])
        // Only position 0 gets the first-place label; every other position gets the second-place
        // label, so a third entry would also read as second.
        holder.binding.rankingTitleTv.text = if (position == 0) "第一名" else "第二名"
        // Passes the default rank avatar drawable along with the URL for loadUrl to use.
        holder.binding.avatarIv.loadUrl(mList[position].avatar, R.drawable.icon_rhythm_rank_avatar_default)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemGameActivitiesTopRankingLayoutBinding> {
        return DataBindingViewHolder(
            ItemGameActivitiesTopRankingLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
