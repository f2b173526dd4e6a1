/*
 * Binds one ConversionDay per grid cell of a month view, paints the cell from a shared colour
 * palette, and marks today with a dot. The palette comes in through setColors, which
 * CalendarMonthAdapter calls before it adds any days.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemCalendarDayLayoutBinding
import cn.ixdalia.pianist.pojo.CalendarColor
import cn.ixdalia.pianist.pojo.ConversionDay

class CalendarDayAdapter : BaseBindingAdapter<ConversionDay, ItemCalendarDayLayoutBinding>() {

    // Must be assigned before any item is bound.
    lateinit var calendarColors: List<CalendarColor>

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemCalendarDayLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        val day = items[position]
        holder.binding.conversionDay = items[position]

        // A dayPoint of -1 means no colour, and the cell falls back to white; any other value
        // indexes the palette, so dayPoint 2 paints the cell with calendarColors[2].color.
        if (day.dayPoint != -1) holder.binding.rectBg.setBackgroundColor(Color.parseColor(calendarColors[day.dayPoint].color))
        else holder.binding.rectBg.setBackgroundResource(R.color.white)

        // Both branches set visibility, so a recycled cell that used to be today does not keep its
        // dot.
        if (day.isToday) holder.binding.roundPoint.visibility = View.VISIBLE
        else  holder.binding.roundPoint.visibility = View.GONE

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemCalendarDayLayoutBinding> {
        val inflate = ItemCalendarDayLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(inflate)
    }

    fun setColors(calendarColors: List<CalendarColor>) {
        this.calendarColors = calendarColors
    }
}
