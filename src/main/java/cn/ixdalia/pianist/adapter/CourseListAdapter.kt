/*
 * Binds each CourseBean to a course row by setting it on the generated binding, with no view logic
 * beyond the layout's own binding expressions.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemCourseLayoutBinding
import cn.ixdalia.pianist.pojo.CourseBean

class CourseListAdapter : BaseBindingAdapter<CourseBean, ItemCourseLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemCourseLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.course = items[position]
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemCourseLayoutBinding> {
        // Inflates without attaching, leaving RecyclerView to add the view to the parent.
        val inflate = ItemCourseLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(inflate)
    }
}
