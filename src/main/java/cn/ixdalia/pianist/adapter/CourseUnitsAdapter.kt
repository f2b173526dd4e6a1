/*
 * Lists course units and reports taps: each row binds a CourseUnitItem and forwards a click on the
 * whole row to a callback the host installs through setOnClickCallback.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemCourseUnitLayoutBinding
import cn.ixdalia.pianist.pojo.CourseUnitItem

class CourseUnitsAdapter :
    BaseBindingAdapter<CourseUnitItem, ItemCourseUnitLayoutBinding>() {


    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemCourseUnitLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.courseUnitItem = mList[position]
        // Captured at bind time so the click reports the item this row was bound to.
        val item = mList[position]
        holder.binding.root.setOnClickListener {
            itemClickCallback?.invoke(item)
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemCourseUnitLayoutBinding> {
        return DataBindingViewHolder(
            ItemCourseUnitLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Null until set, so taps before then do nothing; a later set call replaces the earlier
     * callback.
     */
    private var itemClickCallback: ((data: CourseUnitItem) -> Unit)? = null

    fun setOnClickCallback(onClick: (data: CourseUnitItem) -> Unit) {
        itemClickCallback = onClick
    }
}
