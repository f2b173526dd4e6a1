/*
 * Shows the lyrics lines of a sheet, one string per row.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemSheetLyricsListLayoutBinding

class SheetLyricsListAdapter : BaseBindingAdapter<String, ItemSheetLyricsListLayoutBinding>() {
    /**
     * Silences lint's SetTextI18n check on the direct setText of raw lyrics below.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemSheetLyricsListLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        // The line is given to the binding's lyrics variable and also set directly on lyricsText,
        // then executePendingBindings runs the binding at once so a recycled row shows its new
        // line in this frame.
        holder.binding.lyrics = items[position]
        holder.binding.lyricsText.text = items[position]
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemSheetLyricsListLayoutBinding> {
        return DataBindingViewHolder(
            ItemSheetLyricsListLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
