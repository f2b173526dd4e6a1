/*
 * Binds RecentSheetBean items to rhythm rows and forwards a tap on each row's play icon to a
 * host-supplied callback. The single callback field is shared by every row. A later
 * setOnRhythmItemClickCallback call replaces the earlier callback, and rows bound before then use
 * the new one at tap time.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemRecentSheetsRhythmLayoutBinding
import cn.ixdalia.pianist.pojo.RecentSheetBean

/**
 * 首页最近进度曲谱列表
 */
class HomeRecentSheetsRhythmAdapter :
    BaseBindingAdapter<RecentSheetBean, ItemRecentSheetsRhythmLayoutBinding>() {
    /**
     * Stays null until setOnRhythmItemClickCallback runs, and the safe call makes taps do nothing
     * until then.
     */
    private var rhythmItemClickCallback: ((rhythm: RecentSheetBean) -> Unit)? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRecentSheetsRhythmLayoutBinding> {
        return DataBindingViewHolder(
            ItemRecentSheetsRhythmLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRecentSheetsRhythmLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // The item is read once here, and the click listener captures this object, so a tap passes
        // the item bound at this moment.
        val rhythm = items[position]
        holder.binding.setRecentSheet(rhythm)
        holder.binding.sheetPlayIv.setOnClickListener {
            rhythmItemClickCallback?.invoke(rhythm)
        }
        holder.binding.executePendingBindings()
    }

    /**
     * Stores the callback that every row's play icon invokes.
     */
    fun setOnRhythmItemClickCallback(onRhythmItemClickCallback: ((rhythm: RecentSheetBean) -> Unit)) {
        this.rhythmItemClickCallback = onRhythmItemClickCallback
    }

}
