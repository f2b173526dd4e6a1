/*
 * Binds each PracticeSheetsItem of the inherited list to an inflated practice-sheet row; all
 * display comes from the layout's data binding, with no click handling here.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemCoursePracticeSheetLayoutBinding
import cn.ixdalia.pianist.pojo.PracticeSheetsItem

class CoursePracticeSheetAdapter :
    BaseBindingAdapter<PracticeSheetsItem, ItemCoursePracticeSheetLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemCoursePracticeSheetLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.practiceSheetsItem = mList[position]
        // Runs the pending binding now so a recycled row shows the new item before it is drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemCoursePracticeSheetLayoutBinding> {
        // Inflated with attachToParent false because RecyclerView attaches the row itself.
        return DataBindingViewHolder(
            ItemCoursePracticeSheetLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
