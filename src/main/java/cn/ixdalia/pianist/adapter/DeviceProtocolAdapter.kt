/*
 * Lists device protocol settings. Each DeviceProtocolBean shows either a switch, whose changes go
 * to the callback set by setOnProtocolCheckedCallback, or a read-only value line with its
 * parameter name; isEnable greys the name and disables the switch.
 */
package cn.ixdalia.pianist.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ItemDeviceProtocolLayoutBinding
import cn.ixdalia.pianist.pojo.DeviceProtocolBean

class DeviceProtocolAdapter :
    BaseBindingAdapter<DeviceProtocolBean, ItemDeviceProtocolLayoutBinding>() {
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemDeviceProtocolLayoutBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.binding.protocolBean = mList[position]

        val binding = holder.binding
        if (mList[position].isSwitch) {
            binding.protocolSwitch.visibility = View.VISIBLE
            binding.protocolValueView.visibility = View.GONE
            // The old listener is removed first so that setting isChecked on a recycled row does
            // not report a change for the item that row showed before.
            binding.protocolSwitch.setOnCheckedChangeListener(null)
            binding.protocolSwitch.isChecked = mList[position].isChecked
            binding.protocolSwitch.tag = mList[position]
            // Reports only when the tagged bean's protocolCommandName equals that of the item at
            // the position captured at bind time, passing that item and the new checked state.
            binding.protocolSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                if ((buttonView.tag as DeviceProtocolBean).protocolCommandName == mList[position].protocolCommandName) {
                    protocolCheckedCallback?.invoke(mList[position], isChecked)
                }
            }
        } else {
            binding.protocolSwitch.visibility = View.GONE
            binding.protocolValueView.visibility = View.VISIBLE
        }

        // Set in both modes; in switch mode the value view is gone, so the text is simply not
        // visible.
        binding.protocolValueView.text = mList[position].protocolParams?.paramsName

        // Applies in both modes: a disabled item cannot be toggled and its name uses the opacity
        // colour instead of gray.
        binding.protocolSwitch.isEnabled = mList[position].isEnable
        binding.protocolNameView.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (mList[position].isEnable) R.color.textFontColorGray else R.color.textFontColorOpacity
            )
        )

        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemDeviceProtocolLayoutBinding> {
        return DataBindingViewHolder(
            ItemDeviceProtocolLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private var protocolCheckedCallback: ((deviceProtocolBean: DeviceProtocolBean, isChecked: Boolean) -> Unit)? =
        null

    fun setOnProtocolCheckedCallback(onProtocolCheckedCallback: (deviceProtocolBean: DeviceProtocolBean, isChecked: Boolean) -> Unit) {
        protocolCheckedCallback = onProtocolCheckedCallback
    }
}
