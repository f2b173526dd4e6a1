/*
 * Shows activity ranking rows from ActivitiesRanking entries, giving each row a background colour
 * picked by position and showing the entry's own index as the rank text.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemGameActivitiesRankingLayoutBinding
import cn.ixdalia.pianist.pojo.ActivitiesRanking

class GameActivitiesRankingAdapter :
    BaseBindingAdapter<ActivitiesRanking, ItemGameActivitiesRankingLayoutBinding>() {
    /**
     * Colour resource IDs, resolved to actual colours at bind time with ContextCompat.getColor for
     * the row's context.
     */
    val backgroundColors = arrayOf(R.color.appBackground, R.color.white)

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemGameActivitiesRankingLayoutBinding> {
        return DataBindingViewHolder(
            ItemGameActivitiesRankingLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemGameActivitiesRankingLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)

        // Rows alternate between the two background colors
        val backgroundColor = ContextCompat.getColor(
            holder.binding.root.context, backgroundColors[position % backgroundColors.size]
        )
        holder.binding.root.setBackgroundColor(backgroundColor)
        holder.binding.setRanking(mList[position])
        // The rank shown comes from the data's index field, not from the adapter position, so it
        // stays correct even if the list starts mid-ranking.
        holder.binding.indexTv.text = mList[position].index.toString()
        holder.binding.executePendingBindings()
    }
}
