/*
 * Binds CalendarNumber items into practice-calendar rows. On every bind, each title is passed
 * through the setDigitSpanText helper with argument 28.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.setDigitSpanText
import cn.ixdalia.pianist.databinding.ItemPracticeCalendarLayoutBinding
import cn.ixdalia.pianist.pojo.CalendarNumber

class CalendarNumberAdapter : BaseBindingAdapter<CalendarNumber, ItemPracticeCalendarLayoutBinding>() {
    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemPracticeCalendarLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.calendarNumber = items[position]
        holder.binding.tvTitle.setDigitSpanText(items[position].title, 28)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemPracticeCalendarLayoutBinding> {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; a
        // view that already had a parent would make that add throw.
        val inflate = ItemPracticeCalendarLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(inflate)
    }
}
