/*
 * Renders each Year as a two-column grid of months. Each bind nests a new CalendarMonthAdapter,
 * which gets the shared palette before its months are added, so the palette flows from year to
 * month to day. The class is marked deprecated with a pointer to BasePracticeCalendarFragment.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.util.dpToPx
import cn.ixdalia.pianist.databinding.ItemCalendarYearLayoutBinding
import cn.ixdalia.pianist.pojo.CalendarColor
import cn.ixdalia.pianist.pojo.Year
import cn.ixdalia.pianist.widget.GridSpacingItemDecoration
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager

@Deprecated(message = "See BasePracticeCalendarFragment")
class CalendarYearAdapter : BaseBindingAdapter<Year, ItemCalendarYearLayoutBinding>() {
    // Must be assigned before any item is bound.
    lateinit var calendarColors: List<CalendarColor>


    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemCalendarYearLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.year = items[position]
        val monthAdapter = CalendarMonthAdapter()
        monthAdapter.setColors(calendarColors)
        holder.binding.monthsRv.adapter = monthAdapter
        // Recycled holders keep their item decorations, so adding one on each bind would stack
        // another 16 dp gap with every rebind. The count check adds it only once per RecyclerView.
        if (holder.binding.monthsRv.itemDecorationCount == 0) {
            holder.binding.monthsRv.addItemDecoration(
                GridSpacingItemDecoration(2, 16.dpToPx().toInt(), false)
            )
        }
        holder.binding.monthsRv.layoutManager = ScrollGridLayoutManager(holder.binding.root.context, 2)
        // Months are added only after the adapter and layout manager are attached, so the grid
        // lays them out in two columns.
        monthAdapter.addAll(items[position].months)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemCalendarYearLayoutBinding> {
        val inflate = ItemCalendarYearLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(inflate)
    }

    fun setColors(calendarColors: List<CalendarColor>) {
        this.calendarColors = calendarColors
    }
}
