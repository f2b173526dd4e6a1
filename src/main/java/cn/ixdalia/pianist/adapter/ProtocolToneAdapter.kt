/*
 * Lists tone rows with a check on the selected value and an arrow button per row. While allVisible
 * is false the first row's arrow is hidden but keeps its space; once it is true every row shows
 * its arrow. Tapping an arrow hands the host the row's bound position plus the adapter's
 * allVisible value at tap time. The setters only store state, so the caller must refresh the list
 * for changes to show.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemProtocolToneLayoutBinding
import cn.ixdalia.pianist.pojo.ProtocolParams

class ProtocolToneAdapter : BaseBindingAdapter<ProtocolParams, ItemProtocolToneLayoutBinding>() {
    private var selectedValue: Int = 0

    private var allVisible: Boolean = false

    private var onToneClickListener: ((position: Int, allVisible: Boolean) -> Unit)? = null

    override fun onBindViewHolder(holder: DataBindingViewHolder<out ItemProtocolToneLayoutBinding>, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.binding.protocolParams = mList[position]
        holder.binding.apply {
            // Example: allVisible false with five rows gives arrows on positions 1 to 4 only.
            if (allVisible) {
                arrowLl.visibility = View.VISIBLE
            } else {
                // 第一项隐藏按钮
                if (position == 0) {
                    arrowLl.visibility = View.INVISIBLE
                } else {
                    arrowLl.visibility = View.VISIBLE
                }
            }

            if (mList[position].paramsValue == selectedValue) {
                checkedIv.visibility = View.VISIBLE
            } else {
                checkedIv.visibility = View.GONE
            }

            // position is fixed when the row binds, but allVisible is read from the adapter when
            // the arrow is tapped.
            arrowLl.setOnClickListener {
                onToneClickListener?.invoke(position, allVisible)
            }
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ItemProtocolToneLayoutBinding> {
        return DataBindingViewHolder(ItemProtocolToneLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    fun setSelectedValue(value: Int) {
        this.selectedValue = value
    }

    /**
     * Arrow visibility changes only after rows are rebound.
     */
    fun setAllVisible(visible: Boolean) {
        this.allVisible = visible
    }

    fun setOnToneClickListener(listener: (position: Int, visible: Boolean) -> Unit) {
        this.onToneClickListener = listener
    }
}
