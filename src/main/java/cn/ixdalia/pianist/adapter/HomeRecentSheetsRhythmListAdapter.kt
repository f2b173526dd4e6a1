/*
 * Binds RecentSheetsItem entries to rhythm list rows and forwards play-icon taps to one registered
 * callback. onBindViewHolder runs the base bind step, passes the item to the binding, and wires
 * the icon's listener. setOnRhythmItemClickCallback fills the field that the listener reads.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemRecentSheetsRhythmListLayoutBinding
import cn.ixdalia.pianist.pojo.RecentSheetsItem

class HomeRecentSheetsRhythmListAdapter : BaseBindingAdapter<RecentSheetsItem, ItemRecentSheetsRhythmListLayoutBinding>() {

    /**
     * Null until registered; taps do nothing while it is null.
     */
    private var rhythmItemClickCallback: ((rhythm: RecentSheetsItem) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DataBindingViewHolder<ItemRecentSheetsRhythmListLayoutBinding> {
        return DataBindingViewHolder(
            ItemRecentSheetsRhythmListLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemRecentSheetsRhythmListLayoutBinding>, position: Int
    ) {
        super.onBindViewHolder(holder, position)

        holder.binding.setSheet(items[position])

        holder.binding.sheetPlayIv.setOnClickListener {
            // items[position] is looked up when the tap happens, using the position captured at
            // bind time.
            rhythmItemClickCallback?.invoke(items[position])
        }
        holder.binding.executePendingBindings()
    }

    /**
     * Replaces any earlier callback for all rows.
     */
    fun setOnRhythmItemClickCallback(onRhythmItemClickCallback: ((rhythm: RecentSheetsItem) -> Unit)) {
        this.rhythmItemClickCallback = onRhythmItemClickCallback
    }
}
