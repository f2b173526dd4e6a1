/*
 * Binds each Rhythm to a row of the rhythm settings list and reports taps on the row's delete icon
 * to one listener, which is registered through setOnDeleteListener. The layout gets the Rhythm
 * through its data binding variable. The listener receives the row's position at tap time together
 * with the rhythm's id.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import cn.ixdalia.pianist.databinding.ItemRhythmSettingLayoutBinding
import cn.ixdalia.pianist.pojo.Rhythm

class RhythmSettingListAdapter : BaseBindingAdapter<Rhythm, ItemRhythmSettingLayoutBinding>() {

    /**
     * Stays null until setOnDeleteListener is called, so delete taps made before that do nothing.
     */
    private var deleteCallback: ((position: Int, rhythmId: Int) -> Unit)? =
        null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemRhythmSettingLayoutBinding> {
        return DataBindingViewHolder(
            ItemRhythmSettingLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        )
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemRhythmSettingLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        val item = mList[position]
        holder.binding.rhythm = item
        holder.binding.deleteIv.setOnClickListener {
            // Passes both the current adapter position and the rhythm id, so the listener can find the row
            // as well as the record.
            val currentPosition = holder.adapterPosition
            // NO_POSITION means the holder is no longer tied to a row, so the tap is dropped
            // instead of reporting a bogus index.
            if (currentPosition != RecyclerView.NO_POSITION) {
                deleteCallback?.invoke(currentPosition, item.id)
            }
        }
        // Applies the binding at once so the row shows the new rhythm in this layout pass.
        holder.binding.executePendingBindings()
    }

    fun setOnDeleteListener(onDeleteRhythm: (position: Int, rhythmId: Int) -> Unit) {
        deleteCallback = onDeleteRhythm
    }

}
