/*
 * Binds ActivitiesReward entries into data-bound rows whose backgrounds alternate between two
 * colours by position.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemRhythmGameRewardLayoutBinding
import cn.ixdalia.pianist.pojo.ActivitiesReward

class GameActivitiesRewardAdapter: BaseBindingAdapter<ActivitiesReward, ItemRhythmGameRewardLayoutBinding>() {

    /**
     * Colour resource IDs cycled by row position; the index is position modulo the array size, so
     * adding an entry lengthens the cycle.
     */
    private val colors = arrayOf(
        R.color.white,
        R.color.appBackground
    )

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRhythmGameRewardLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // Rows 0, 2 and 4 get white and rows 1 and 3 get appBackground, because position % 2 picks
        // the entry.
        holder.binding.root.setBackgroundColor(
            ContextCompat.getColor(
                holder.binding.root.context,
                colors[position % colors.size]
            )
        )
        holder.binding.setReward(mList[position])
        // Runs the pending bindings now so the row shows the new reward before it is drawn, not on
        // a later frame.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRhythmGameRewardLayoutBinding> {
        return DataBindingViewHolder(
            ItemRhythmGameRewardLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
