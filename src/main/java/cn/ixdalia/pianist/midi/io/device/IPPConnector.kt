package cn.ixdalia.pianist.midi.io.device

import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback

/**
 * Each connector reports state changes through the listener set with
 * setOnDeviceConnectStateListener.
 */
interface IPPConnector {
    /**
     * Connect to device
     * @param device the device wrapper
     * @param bleGattCallback the connect gatt callback
     */
    fun connect(device: DeviceWrapper, bleGattCallback: BleGattCallback? = null)

    fun disconnect()

    /**
     * Init the service before use
     */
    fun initService()

    fun scan(bleScanCallback: BleScanCallback? = null, callback: USBScanCallback? = null)

    fun scanAndConnect(deviceId: String)

    /**
     * BleConnector calls the listener null-safely, so passing null silences all state callbacks.
     */
    fun setOnDeviceConnectStateListener(onDeviceConnectStateListener: OnDeviceConnectStateListener?)

    /**
     * Stop scan for available piano devices
     */
    fun stopScan()
}
