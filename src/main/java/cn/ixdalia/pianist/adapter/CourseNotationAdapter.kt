package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cc.shinichi.library.a_2
import cn.ixdalia.pianist.databinding.ItemCourseNotationLayoutBinding
import cn.ixdalia.pianist.pojo.NotationsItem

/**
 * Grid of notation images filled through data binding. Tapping an image passes the whole list on,
 * not just that item.
 */
class CourseNotationAdapter :
    BaseBindingAdapter<NotationsItem, ItemCourseNotationLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemCourseNotationLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.notationsItem = mList[position]
        holder.binding.notationsIv.setOnClickListener {
            // Every item's path_large goes in, in list order, together with the position captured
            // when this row was bound.
            a_2.k().F(holder.binding.root.context).P(position).X(false).O(mList.map {
                it.path_large
            }).c0()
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
