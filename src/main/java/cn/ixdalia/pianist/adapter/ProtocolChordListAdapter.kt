/*
 * Lists ProtocolParams rows and shows a check on each row whose paramsValue equals selectedValue,
 * so several rows sharing the value would all be checked. setSelectedValue stores the value and
 * rebinds every row, so the check moves at once.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemProtocolToneLayoutBinding
import cn.ixdalia.pianist.pojo.ProtocolParams

class ProtocolChordListAdapter : BaseBindingAdapter<ProtocolParams, ItemProtocolToneLayoutBinding>() {

    private var selectedValue: Int = 0

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemProtocolToneLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.binding.protocolParams = mList[position]
        holder.binding.apply {
            // INVISIBLE rather than GONE keeps the arrow's space in the row.
            arrowLl.visibility = View.INVISIBLE
            if (mList[position].paramsValue == selectedValue) {
                checkedIv.visibility = View.VISIBLE
            } else {
                checkedIv.visibility = View.GONE
            }
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemProtocolToneLayoutBinding> {
        return DataBindingViewHolder(ItemProtocolToneLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Notifies the whole list, unlike the stores-only setSelectedValue of the other protocol
     * adapters below.
     */
    fun setSelectedValue(value: Int) {
        this.selectedValue = value
        notifyDataSetChanged()
    }
}
