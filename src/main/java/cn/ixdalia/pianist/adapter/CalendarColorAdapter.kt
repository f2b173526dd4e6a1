/*
 * Binds CalendarColor items into rows whose rect view is filled with the item's color string.
 * Color.parseColor throws IllegalArgumentException on a string it cannot parse.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemCalendarColorLayoutBinding
import cn.ixdalia.pianist.pojo.CalendarColor

class CalendarColorAdapter : BaseBindingAdapter<CalendarColor, ItemCalendarColorLayoutBinding>(){
    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemCalendarColorLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.calendarColor = items[position]
        holder.binding.rect.setBackgroundColor(Color.parseColor(items[position].color))
        // Applies the data-binding changes now rather than on the next frame, so a recycled row
        // does not briefly show the old item.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemCalendarColorLayoutBinding> {
        val inflate = ItemCalendarColorLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(inflate)
    }
}
