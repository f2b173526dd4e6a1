/*
 * Renders DeviceWrapper entries as rounded, outlined rows. Each entry's deviceType picks which
 * wrapped device fills the name and ID lines: 16 reads bleDevice, 32 reads usbDevice.
 */
package cn.ixdalia.pianist.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import app.log.Md5Hasher
import app.util.dpToPx
import app.util.setCornerStrokeBackground
import cn.ixdalia.pianist.databinding.ItemBleDeviceLayoutBinding
import cn.ixdalia.pianist.midi.entity.DeviceWrapper

class DeviceBleAdapter :
    BaseBindingAdapter<DeviceWrapper, ItemBleDeviceLayoutBinding>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: DataBindingViewHolder<ItemBleDeviceLayoutBinding>,
        position: Int
    ) {
        holder.binding.deviceWrapper = mList[position]
        val deviceWrapper = mList[position]

        // Eight radii of 16dp each give all four corners the same rounding; the stroke is 1dp of
        // near-white at alpha 0x4D, about 30% opacity.
        holder.binding.root.setCornerStrokeBackground(
            floatArrayOf(16.dpToPx(), 16.dpToPx(), 16.dpToPx(),
            16.dpToPx(), 16.dpToPx(), 16.dpToPx(),
            16.dpToPx(), 16.dpToPx()),
            0,
            strokeWidth = 1.dpToPx().toInt(),
            strokeColor = Color.parseColor("#4DFCFCFC")
        )

        // Any other deviceType leaves both text views as they are.
        when (deviceWrapper.deviceType) {
            16 -> {
                holder.binding.deviceNameTv.text = deviceWrapper.bleDevice?.name
                // The line shows Md5Hasher's output for the MAC, not the raw MAC; a null bleDevice
                // throws here.
                holder.binding.deviceMacTv.text = "ID:${Md5Hasher.md5(deviceWrapper.bleDevice!!.mac)}"
            }

            32 -> {
                // Checks run in the order USB, US, usb, and only the first match is removed, at
                // every occurrence: "USB MIDI" becomes " MIDI", whereas testing US first would
                // leave "B MIDI". A null usbDevice or name throws.
                if (deviceWrapper.usbDevice?.name!!.contains("USB")) {
                    holder.binding.deviceNameTv.text =
                        deviceWrapper.usbDevice?.name!!.replace("USB", "")
                } else if (deviceWrapper.usbDevice?.name!!.contains("US")) {
                    holder.binding.deviceNameTv.text =
                        deviceWrapper.usbDevice?.name!!.replace("US", "")
                } else if (deviceWrapper.usbDevice?.name!!.contains("usb")) {
                    holder.binding.deviceNameTv.text =
                        deviceWrapper.usbDevice?.name!!.replace("usb", "")
                } else {
                    holder.binding.deviceNameTv.text = deviceWrapper.usbDevice?.name
                }
                holder.binding.deviceMacTv.text = deviceWrapper.usbDevice?.manufacture
            }
        }
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder<ItemBleDeviceLayoutBinding> {
        return DataBindingViewHolder(
            ItemBleDeviceLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
