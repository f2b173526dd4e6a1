/*
 * Shows course notation images in a list, binding each NotationsItem from the inherited list to a
 * data-bound row; tapping a row's image opens a full-screen preview of all items' large images,
 * starting at the tapped one.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cc.shinichi.library.ImagePreview
import cn.ixdalia.pianist.databinding.ItemCourseNotationLayoutBinding
import cn.ixdalia.pianist.pojo.NotationsItem

class CourseNotationAdapter :
    BaseBindingAdapter<NotationsItem, ItemCourseNotationLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemCourseNotationLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.notationsItem = mList[position]
        holder.binding.notationsIv.setOnClickListener {
            // The preview gets path_large of every item in current list order, so
            // setIndex(position) lands on the tapped image; with three items, tapping row 1 opens
            // the second of three.
            ImagePreview.getInstance().setContext(holder.binding.root.context).setIndex(position).setShowDownButton(false).setImageList(mList.map {
                it.path_large
            }).start()
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemCourseNotationLayoutBinding> {
        return DataBindingViewHolder(
            ItemCourseNotationLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
