/*
 * Shows a list of protocol parameters, one row each, with an optional check mark. Rows stay plain
 * until `select` is called; after that, each row gets a reserved arrow slot, and rows whose
 * `paramsValue` equals the chosen value show the check.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemProtocolToneLayoutBinding
import cn.ixdalia.pianist.pojo.ProtocolParams

class ProtocolToneListAdapter : BaseBindingAdapter<ProtocolParams, ItemProtocolToneLayoutBinding>() {

    /**
     * When false, rows hide both the arrow and the check; once true, the arrow area is INVISIBLE
     * so it still reserves its space.
     */
    var select = false
    /**
     * Compared against each row's `paramsValue`, so every row with a matching value shows a check,
     * not just the first.
     */
    private var selectedValue = 0

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemProtocolToneLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // Applies the pending binding now rather than on the next frame, so a recycled row never
        // briefly shows the previous item.
        holder.binding.protocolParams =  items[position]
        holder.binding.apply {
            // Resetting first means a recycled row never keeps an earlier check mark.
            checkedIv.visibility = View.GONE
            if (select) arrowLl.visibility = View.INVISIBLE else arrowLl.visibility = View.GONE
            if (select) {
                if (items[position].paramsValue == selectedValue) {
                    checkedIv.visibility = View.VISIBLE
                } else {
                    checkedIv.visibility = View.GONE
                }
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemProtocolToneLayoutBinding> {
        return DataBindingViewHolder(
            ItemProtocolToneLayoutBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        )
    }

    /**
     * It triggers no redraw itself, so the caller must refresh the list. For example, after
     * select(3), only rows with paramsValue 3 show the check.
     */
    fun select(selectedValue: Int){
        this.select = true
        this.selectedValue = selectedValue
    }
}
