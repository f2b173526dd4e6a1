/*
 * Binds each CourseShowVideo to a show-video row: the layout binding takes the item, and the cover
 * image is loaded separately from the item's cover URL.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.loadUrlRounded
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemShowVideoLayoutBinding
import cn.ixdalia.pianist.pojo.CourseShowVideo

class CourseShowVideoAdapter :
    BaseBindingAdapter<CourseShowVideo, ItemShowVideoLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemShowVideoLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.courseShowVideo = mList[position]
        // The cover is loaded here rather than in the layout, passing the default cover drawable,
        // 6 and true to loadUrlRounded.
        holder.binding.videoImage.loadUrlRounded(mList[position].cover, R.drawable.icon_cover_default_bg, 6, true)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemShowVideoLayoutBinding> {
        return DataBindingViewHolder(
            ItemShowVideoLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
