/*
 * Data-binding adapters that attach click listeners: a device wrapper connects by its deviceType,
 * and a route string navigates through PopRouter. A null bound value attaches no listener.
 */
@file:JvmName("ClickBindingAdaptersKt")

package app.binding

import android.view.View

import androidx.databinding.BindingAdapter

import app.router.PopRouter

import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import cn.ixdalia.pianist.midi.io.device.DeviceManager

@BindingAdapter("connectDevice")
fun View.bindConnectDevice(data: DeviceWrapper?) {
    data?.apply {
        // Inside apply, this is the DeviceWrapper rather than the View, and it is the clicked
        // view; deviceType 16 or 32 picks the connection, any other value does nothing.
        setOnClickListener { handleDeviceClick(this, this, it) }
    }
}
fun handleDeviceClick(wrapper: DeviceWrapper, data: DeviceWrapper, view: View) {
    if (wrapper.deviceType == 16) {
        // 处理低功耗蓝牙设备的点击事件
        DeviceManager.connectBleDevice(data) // 调用 DeviceManager 提供的 connectBleDevice 方法连接蓝牙设备
    } else if (wrapper.deviceType == 32) {
        // 处理 USB 设备的点击事件
        DeviceManager.connectUSBDevice(data)
    }
}

@BindingAdapter("navigation")
fun View.bindNavigation(data: String?) {
    data?.apply {
        setOnClickListener { handleNavigationClick(this, it) }
    }
}
// 跳转到 data 指定的页面
fun handleNavigationClick(data: String, view: View) {
    PopRouter.navigate(data)
}
