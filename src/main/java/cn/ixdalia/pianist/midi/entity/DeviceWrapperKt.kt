/*
 * Tags a BLE device or USB device info with its type constant inside a DeviceWrapper, leaving the
 * other device slot null.
 */
@file:JvmName("DeviceWrapperKt")

package cn.ixdalia.pianist.midi.entity

import cn.ixdalia.pianist.midi.io.device.USBDeviceInfo
import com.clj.fastble.data.BleDevice

fun BleDevice.wrap(): DeviceWrapper = DeviceWrapper(
    DeviceWrapper.BLE_DEVICE,
    bleDevice = this
)

fun USBDeviceInfo.wrap(): DeviceWrapper = DeviceWrapper(
    DeviceWrapper.USB_DEVICE,
    usbDevice = this
)
