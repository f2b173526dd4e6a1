/*
 * Shows SheetItem entries as album rows. Each item is bound to the layout's `sheet` variable, and
 * its title view gets a coloured background chosen by row position. Clicks are wired by
 * BaseBindingAdapter through the super call.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemAlbumLayoutBinding
import cn.ixdalia.pianist.pojo.SheetItem

class AlbumListAdapter : BaseBindingAdapter<SheetItem, ItemAlbumLayoutBinding>() {
    /**
     * Ten background drawables, reused in a repeating cycle down the list.
     */
    val backgroundResIds = arrayOf(
        R.drawable.shape_theme_sheet_blue_bg,
        R.drawable.shape_theme_sheet_red_bg,
        R.drawable.shape_theme_sheet_green_bg,
        R.drawable.shape_theme_sheet_light_blue_bg,
        R.drawable.shape_theme_sheet_yellow_bg,
        R.drawable.shape_theme_sheet_purple_bg,
        R.drawable.shape_theme_sheet_light_brown_bg,
        R.drawable.shape_theme_sheet_dark_red_bg,
        R.drawable.shape_theme_sheet_dark_purple_bg,
        R.drawable.shape_theme_sheet_brown_bg
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemAlbumLayoutBinding> {
        return DataBindingViewHolder(
            ItemAlbumLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemAlbumLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.sheet = items[position]
        // The modulus keeps the index within the ten entries: position 13 gives 13 % 10 = 3, the
        // light blue shape, and position 20 wraps back to blue.
        holder.binding.albumTv.setBackgroundResource(backgroundResIds[position % 10])
        holder.binding.executePendingBindings()
    }
}
