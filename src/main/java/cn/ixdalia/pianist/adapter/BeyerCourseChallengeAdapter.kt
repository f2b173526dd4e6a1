/*
 * Binds LessonCatalog entries to challenge-stage rows, choosing each row's stage background and
 * count badge from playedNum.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemBeyerCourseChallengeLayoutBinding
import cn.ixdalia.pianist.pojo.LessonCatalog

class BeyerCourseChallengeAdapter : BaseBindingAdapter<LessonCatalog, ItemBeyerCourseChallengeLayoutBinding>() {
    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemBeyerCourseChallengeLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.lessonCatalog = items[position]

        // The count text is set on every row, and the when below decides whether it shows.
        holder.binding.numText.text = "${items[position].playedNum}"

        /**
         * 我的课程 各关状态
         */
        when (items[position].playedNum) {
            // playedNum 0 shows icon_ok_0 with the count hidden. Values 1 and 2 show icon_ok_1 or
            // icon_ok_2 with the count visible; for example, playedNum 2 shows "2" over icon_ok_2.
            // The value 3 and every other value, including anything above 3, use icon_ok_success
            // with the count hidden.
            0 -> {
                holder.binding.stageLayout.setBackgroundResource(R.drawable.icon_ok_0)
                holder.binding.numText.visibility = View.GONE
            }
            1 -> {
                holder.binding.stageLayout.setBackgroundResource(R.drawable.icon_ok_1)
                holder.binding.numText.visibility = View.VISIBLE
            }
            2 -> {
                holder.binding.stageLayout.setBackgroundResource(R.drawable.icon_ok_2)
                holder.binding.numText.visibility = View.VISIBLE
            }
            3 -> {
                holder.binding.stageLayout.setBackgroundResource(R.drawable.icon_ok_success)
                holder.binding.numText.visibility = View.GONE
            }
            else -> {
                holder.binding.stageLayout.setBackgroundResource(R.drawable.icon_ok_success)
                holder.binding.numText.visibility = View.GONE
            }
        }

        // Pushes the lessonCatalog variable into the views now instead of on the next frame, so a
        // recycled row does not briefly show the previous entry.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemBeyerCourseChallengeLayoutBinding> {
        return DataBindingViewHolder(ItemBeyerCourseChallengeLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
