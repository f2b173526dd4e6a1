/*
 * Binds recommended-video rows by inflating the row layout's binding and handing each item to the
 * layout's recommendVideo variable, so the layout's own expressions fill in the views.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemHomeRecommendVideosLayoutBinding
import cn.ixdalia.pianist.pojo.RecommendVideo

class RecommendVideosAdapter : BaseBindingAdapter<RecommendVideo, ItemHomeRecommendVideosLayoutBinding>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemHomeRecommendVideosLayoutBinding> {
        return DataBindingViewHolder(
            ItemHomeRecommendVideosLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemHomeRecommendVideosLayoutBinding>,
        i: Int
    ) {
        super.onBindViewHolder(holder, i)

        holder.binding.recommendVideo = items[i]

        // Applies the new variable right away rather than on the next frame, so the row is
        // measured with its current item.
        holder.binding.executePendingBindings()
    }

}
