/*
 * Binds Rhythm items into a data-binding row for a selection dialog. Each row's check image gets a
 * background colour chosen by position, and a check icon shows only on the item whose id equals
 * selectedId.
 */
package cn.ixdalia.pianist.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import app.util.setShapeBackgroundColor

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemDialogSeleectRhythmLayoutBinding
import cn.ixdalia.pianist.pojo.Rhythm

class RhythmListDialogAdapter : BaseBindingAdapter<Rhythm, ItemDialogSeleectRhythmLayoutBinding>() {
    /**
     * Changing this does not redraw rows by itself; callers must notify the adapter. An item with
     * id 0 shows as checked until it is set.
     */
    var selectedId=0
    val itemColors = intArrayOf(
        Color.parseColor("#FFC6AF"),
        Color.parseColor("#FFE5B2"),
        Color.parseColor("#E5F2BB"),
        Color.parseColor("#C0F1E3"),
        Color.parseColor("#CAC8F7"),
        Color.parseColor("#FFD3FD"),
        Color.parseColor("#CFCFCF")
    )

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemDialogSeleectRhythmLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.rhythm = items[position]
        // Colours cycle by position, so position 8 uses index 1.
        holder.binding.rhythmCheckImage.setShapeBackgroundColor(itemColors[position % itemColors.size])

        if (selectedId==items[position].id){
            holder.binding.rhythmCheckImage.setImageResource(R.drawable.icon_course_catalog_checked)
        }else{
            // Resource 0 clears an icon left on a recycled row.
            holder.binding.rhythmCheckImage.setImageResource(0)
        }
        // Applies the binding now, so the row's contents are set before it is laid out.
        holder.binding.executePendingBindings()

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemDialogSeleectRhythmLayoutBinding> {
        return DataBindingViewHolder(
            ItemDialogSeleectRhythmLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
