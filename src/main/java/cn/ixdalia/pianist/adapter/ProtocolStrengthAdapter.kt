/*
 * Binds ProtocolParams into a plain row layout without an arrow, showing a check on each row whose
 * paramsValue equals selectedValue.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemProtocolLayoutBinding
import cn.ixdalia.pianist.pojo.ProtocolParams

class ProtocolStrengthAdapter: BaseBindingAdapter<ProtocolParams, ItemProtocolLayoutBinding>() {

    private var selectedValue: Int = 0

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemProtocolLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.protocolParams = mList[position]
        holder.binding.apply {
            // The checked state comes only from this comparison, so only a rebind after
            // setSelectedValue moves the check.
            if (mList[position].paramsValue == selectedValue) {
                checkedIv.visibility = View.VISIBLE
            } else {
                checkedIv.visibility = View.GONE
            }
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemProtocolLayoutBinding> {
        return DataBindingViewHolder(ItemProtocolLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Stores without notifying; the caller refreshes the list to show the new selection.
     */
    fun setSelectedValue(value: Int) {
        this.selectedValue = value
    }
}
