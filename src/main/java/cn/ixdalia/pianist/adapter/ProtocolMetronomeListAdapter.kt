/*
 * Lists ProtocolParams rows with a check on each row whose paramsValue matches selectedValue; the
 * arrow is hidden but keeps its space.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemProtocolToneLayoutBinding
import cn.ixdalia.pianist.pojo.ProtocolParams

class ProtocolMetronomeListAdapter: BaseBindingAdapter<ProtocolParams, ItemProtocolToneLayoutBinding>() {

    private var selectedValue: Int = 0

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemProtocolToneLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)

        holder.binding.protocolParams = mList[position]

        holder.binding.apply {
            arrowLl.visibility = View.INVISIBLE

            // Compared at bind time; before any selection is set, the default 0 checks rows whose
            // value is 0.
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
     * Only stores the value; rows already bound keep their old check until the caller notifies the
     * adapter.
     */
    fun setSelectedValue(value: Int) {
        this.selectedValue = value
    }
}
