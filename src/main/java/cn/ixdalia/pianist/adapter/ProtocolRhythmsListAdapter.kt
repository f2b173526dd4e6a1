/*
 * Lists ProtocolParams rows with a check on each row matching selectedValue and a tappable arrow
 * per row. Tapping the arrow reports the row's position to a listener supplied by the host. Both
 * setters only store state, so the caller triggers the rebind.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemProtocolToneLayoutBinding
import cn.ixdalia.pianist.pojo.ProtocolParams

class ProtocolRhythmsListAdapter : BaseBindingAdapter<ProtocolParams, ItemProtocolToneLayoutBinding>() {

    private var selectedValue: Int = 0

    private var onToneListClickListener: ((position: Int) -> Unit)? = null

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemProtocolToneLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.binding.protocolParams = mList[position]

        holder.binding.apply {

            if (mList[position].paramsValue == selectedValue) {
                checkedIv.visibility = View.VISIBLE
            } else {
                checkedIv.visibility = View.GONE
            }

            // Reports the position this row had when it was bound; the tap does nothing until a
            // listener is set.
            arrowLl.setOnClickListener {
                onToneListClickListener?.invoke(position)
            }
            holder.binding.executePendingBindings()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemProtocolToneLayoutBinding> {
        return DataBindingViewHolder(ItemProtocolToneLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * No refresh here; the caller must notify the adapter for the check to move.
     */
    fun setSelectedValue(value: Int) {
        this.selectedValue = value
    }

    fun setOnToneListClickListener(listener: (position: Int) -> Unit) {
        this.onToneListClickListener = listener
    }
}
