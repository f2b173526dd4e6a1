/*
 * Binds recommended sheet items into square cells whose side is computed from the screen width on
 * every bind. Phones divide the full width, less an 80 dp margin, by three; pads divide half the
 * width, less a 92 dp margin, by four.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemDefaultHomeSheetsLayoutBinding
import cn.ixdalia.pianist.pojo.RecommendSheetsItem
import app.util.dpToPx
import device.DeviceUtils
import me.jessyan.autosize.utils.ScreenUtils

class HomePracticeSheetsAdapter :
    BaseBindingAdapter<RecommendSheetsItem, ItemDefaultHomeSheetsLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemDefaultHomeSheetsLayoutBinding>, position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.sheetsItem = items[position]
        holder.binding.executePendingBindings()
        // On a 1080 px wide phone where 80 dp is 240 px, each cell is (1080 - 240) / 3 = 280 px.
        // On a 2048 px wide pad where 92 dp is 184 px, width becomes 1024 and each cell is (1024 -
        // 184) / 4 = 210 px.
        val screen = ScreenUtils.getScreenSize(holder.itemView.context)
        var width = screen[0]
        val isPad = DeviceUtils.isPad(holder.itemView.context)
        if (isPad) {
            width = screen[0] / 2
        }
        // Phones fit three items across the screen, pads four across half of it.
        val itemSize = if (!isPad) {
            (width - 80.dpToPx().toInt()) / 3
        } else {
            (width - 92.dpToPx().toInt()) / 4
        }
        // The cover and the item view get the same size, so each item is exactly as wide as its
        // square cover.
        holder.binding.coverImage.layoutParams.also {
            it.width = itemSize
            it.height = itemSize
        }
        holder.itemView.layoutParams.width = itemSize
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemDefaultHomeSheetsLayoutBinding> {
        return DataBindingViewHolder(
            ItemDefaultHomeSheetsLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
