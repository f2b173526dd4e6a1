/*
 * Renders each Month as a seven-column grid of days. On every bind it flattens the month's weeks
 * row by row into ConversionDay items and flags the cell at the month's today position. It then
 * hands the items to a fresh CalendarDayAdapter, which receives the shared palette first.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemCalendarMonthLayoutBinding
import cn.ixdalia.pianist.pojo.CalendarColor
import cn.ixdalia.pianist.pojo.ConversionDay
import cn.ixdalia.pianist.pojo.Month
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager

class CalendarMonthAdapter : BaseBindingAdapter<Month, ItemCalendarMonthLayoutBinding>() {

    // Must be assigned before any item is bound.
    lateinit var calendarColors: List<CalendarColor>

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemCalendarMonthLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        val zeroCalendar = items[position]
        val todayPos = zeroCalendar.today
        holder.binding.month = items[position]
        val days = mutableListOf<ConversionDay>()
        // The flattening is row-major: with seven-day rows, a today at row 1, col 3 becomes list
        // index 10, the eleventh cell of the grid.
        for ((i, row) in zeroCalendar.weeks.withIndex())
            for ((j, day) in row.withIndex())
                // When today is null, no cell is flagged.
                days.add(ConversionDay(day, todayPos != null && i == todayPos.row && j == todayPos.col))

        val dayAdapter = CalendarDayAdapter()
        // setColors must come before addAll, because binding a day reads the lateinit palette.
        dayAdapter.setColors(calendarColors)
        holder.binding.dayRv.adapter = dayAdapter
        holder.binding.dayRv.layoutManager = ScrollGridLayoutManager(holder.binding.root.context, 7)
        dayAdapter.addAll(days)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemCalendarMonthLayoutBinding> {
        val inflate = ItemCalendarMonthLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(inflate)
    }

    fun setColors(calendarColors: List<CalendarColor>) {
        this.calendarColors = calendarColors
    }
}
