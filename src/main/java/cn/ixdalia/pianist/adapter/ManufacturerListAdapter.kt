/*
 * Binds manufacturer protocols into a list by handing each ManufacturerProtocol, read from mList,
 * to its row's layout binding.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import cn.ixdalia.pianist.databinding.ItemManufacturerLayoutBinding
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol

class ManufacturerListAdapter : BaseBindingAdapter<ManufacturerProtocol, ItemManufacturerLayoutBinding>() {

    override fun onBindViewHolder(
        holder: DataBindingViewHolder<out ItemManufacturerLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.manufacturerProtocol = mList[position]
        // Runs pending bindings now so the recycled row shows this protocol's values before it is
        // measured and drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemManufacturerLayoutBinding> = DataBindingViewHolder(
        ItemManufacturerLayoutBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    )
}
