/*
 * Binds each ActivitiesRewardImg in mList to a data-binding row, leaving all display to the
 * layout's activitiesRewardImg variable.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemRhythmGameRewardImgBinding
import cn.ixdalia.pianist.pojo.ActivitiesRewardImg

class RhythmGameRewardImgAdapter :
    BaseBindingAdapter<ActivitiesRewardImg, ItemRhythmGameRewardImgBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRhythmGameRewardImgBinding>,
        position: Int,
    ) {
        super.onBindViewHolder(holder, position)
        // executePendingBindings applies this variable at once, so a recycled row does not briefly
        // show the previous image's data.
        holder.binding.activitiesRewardImg = mList[position]
        holder.binding.executePendingBindings()
    }

    /**
     * Inflated with attachToParent false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DataBindingViewHolder<ItemRhythmGameRewardImgBinding> =
        DataBindingViewHolder<ItemRhythmGameRewardImgBinding>(
            ItemRhythmGameRewardImgBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
}
