/*
 * Manages Bluetooth LE connections to piano devices through BleManager as one process-wide object.
 * initService sets the scan rule, which limits scans to SERVICE_UUID with a 15-second timeout.
 * Connection events go to an optional per-call BleGattCallback and to the shared
 * onDeviceConnectStateListener. After a link comes up, setupDevice wraps the device in
 * BlePPNewDevice. Only once its notification setup succeeds is that wrapper stored and announced.
 * Each state field holds one device, so a later connection replaces the earlier reference.
 */
package cn.ixdalia.pianist.midi.io.device

import android.bluetooth.BluetoothGatt
import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanAndConnectCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import java.util.UUID
import log.Logger
import app.util.runIfAlive

/**
 * Being an object, all callers share the listener and the device fields below.
 */
object BleConnector : IPPConnector {

    /**
     * SERVICE_UUID filters scans in initService, and together with CHA_UUID names the
     * characteristic whose notifications disconnect stops.
     */
    const val SERVICE_UUID = "03B80E5A-EDE8-4B33-A751-6CE34EC4C700"
    const val CHA_UUID = "7772e5db-3868-4112-a1a9-f2669d106bf3"

    /**
     * Scan timeout
     */
    private const val BLE_SCAN_TIMEOUT = 15000L

    /**
     * 当前连接设备
     */
    private var mCurrentConnectedDevice: BleDevice? = null
    /**
     * Set only when notify setup succeeds; disconnect does not clear it, so getBleDevice and later
     * close events report the last ready device, or null if none ever became ready.
     */
    private var mBlePPNewDevice: BlePPNewDevice? = null
    /**
     * Every notification goes through a safe call, so with no listener set events are simply
     * dropped.
     */
    internal var onDeviceConnectStateListener: OnDeviceConnectStateListener? = null

    /**
     * Convert disconnect status code to readable reason string
     */
    private fun getDisconnectReason(status: Int): String {
        // For example, status 8 gives "CONNECTION_TIMEOUT" and an unlisted 200 gives
        // "UNKNOWN_ERROR(200)"; the text is used only for logging and as the reason passed to
        // onDeviceClosed.
        return when (status) {
            0 -> "SUCCESS"
            8 -> "CONNECTION_TIMEOUT"
            19 -> "DISCONNECTED_BY_REMOTE"
            22 -> "CONNECTION_TERMINATED_BY_LOCAL_HOST"
            34 -> "DEVICE_BUSY"
            62 -> "CONNECTION_FAILED_TO_ESTABLISH"
            133 -> "CONNECTION_TERMINATED_BY_REMOTE"
            else -> "UNKNOWN_ERROR($status)"
        }
    }

    /**
     * Setup BLE device after connection success
     */
    private fun setupDevice(device: BleDevice) {
        val bleNewPianistDevice =
                BlePPNewDevice(device)
        // getReady answers asynchronously through the observer; publishing the wrapper only on
        // success means listeners never receive a device whose notifications were not set up.
        bleNewPianistDevice.getReady(object : BlePPNewDevice.StateObserver {
            override fun onNotifySuccess() {
                // Device setup complete, notify callback
                mBlePPNewDevice = bleNewPianistDevice
                runIfAlive {
                    onDeviceConnectStateListener?.onDeviceOpen(bleNewPianistDevice)
                }
            }

            override fun onNotifyFailure() {
                Logger.instance.log("BLE notify setup failed: $device")
                // The link is dropped so the device does not stay connected without working
                // notifications.
                BleManager.getInstance().disconnect(device)
                runIfAlive {
                    onDeviceConnectStateListener?.onConnectFail()
                }
            }
        })
    }

    override fun connect(device: DeviceWrapper, bleGattCallback: BleGattCallback?) {
        val connectCallback = object : BleGattCallback() {
            override fun onStartConnect() {
                bleGattCallback?.onStartConnect()
            }

            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                // Readiness is started here but not awaited, so the caller's onConnectSuccess
                // below does not mean the device is usable; that is signalled later by
                // onDeviceOpen.
                setupDevice(bleDevice)
                mCurrentConnectedDevice = bleDevice
                bleGattCallback?.onConnectSuccess(bleDevice, gatt, status)
            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                bleGattCallback?.onConnectFail(bleDevice, exception)

                Logger.instance.log("BLE ConnectFail: $bleDevice $exception")
                runIfAlive {
                    onDeviceConnectStateListener?.onConnectFail()
                }
            }

            // The caller is told first; the listener then gets the last ready device, the active
            // flag and the decoded reason.
            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice?,
                gatt: BluetoothGatt?,
                status: Int
            ) {
                bleGattCallback?.onDisConnected(isActiveDisConnected, device, gatt, status)

                val reason = getDisconnectReason(status)
                Logger.instance.log(
                    "BLE Disconnected: isActive=$isActiveDisConnected, " +
                        "status=$status, reason=$reason"
                )

                runIfAlive {
                    onDeviceConnectStateListener?.onDeviceClosed(
                        mBlePPNewDevice, isActiveDisConnected, reason
                    )
                }
            }
        }
        // The connection is made by MAC address taken from the wrapped scan result.
        BleManager.getInstance().connect(device.bleDevice?.mac, connectCallback)
    }

    override fun disconnect() {
        // With no tracked device nothing happens; notifications are stopped before the link is
        // dropped, and clearing the reference makes a repeated call a no-op.
        if (mCurrentConnectedDevice != null) {
            BleManager.getInstance().stopNotify(mCurrentConnectedDevice, SERVICE_UUID, CHA_UUID)
            BleManager.getInstance().disconnect(mCurrentConnectedDevice)
            mCurrentConnectedDevice = null
        }
    }

    fun getBleDevice(): BlePPNewDevice? {
        return mBlePPNewDevice
    }

    /**
     * Must run before scan or scanAndConnect so their results are limited to devices advertising
     * SERVICE_UUID.
     */
    override fun initService() {
        /**
         * 设置扫描规则
         */
        val scanRuleConfig = BleScanRuleConfig.Builder()
                .setServiceUuids(arrayOf(UUID.fromString(SERVICE_UUID)))     // 只扫描指定的服务的设备
                .setScanTimeOut(BLE_SCAN_TIMEOUT)              // 扫描超时时间
                .build()
        BleManager.getInstance().initScanRule(scanRuleConfig)
        // BleManager is allowed one reconnect attempt.
        BleManager.getInstance().setReConnectCount(1)
    }

    /**
     * Each scan event is relayed unchanged to bleScanCallback when one is given.
     */
    override fun scan(bleScanCallback: BleScanCallback?, callback: USBScanCallback?) {
        BleManager.getInstance().scan(object : BleScanCallback() {
            override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
                bleScanCallback?.onScanFinished(scanResultList)
            }

            override fun onScanStarted(success: Boolean) {
                bleScanCallback?.onScanStarted(success)
            }

            override fun onScanning(result: BleDevice?) {
                bleScanCallback?.onScanning(result)
            }
        })
    }

    /**
     * There is no caller callback here: a failed scan start, an empty result and a connect failure
     * all reach the listener as onDeviceClosed with isActive false and a fixed reason string,
     * while success goes through setupDevice.
     */
    override fun scanAndConnect(deviceId: String) {
        BleManager.getInstance().scanAndConnect(object : BleScanAndConnectCallback() {
            override fun onScanStarted(success: Boolean) {
                if (!success) {
                    runIfAlive {
                        onDeviceConnectStateListener?.onDeviceClosed(
                                mBlePPNewDevice, false, "onScanStarted fail")
                    }
                }
            }

            override fun onScanning(result: BleDevice?) {

            }

            override fun onScanFinished(scanResult: BleDevice?) {
                // A null result means no matching device was found before the scan ended.
                if (scanResult == null) {
                    runIfAlive {
                        onDeviceConnectStateListener?.onDeviceClosed(
                                mBlePPNewDevice, false, "scanResult is null")
                    }
                }
            }

            override fun onStartConnect() {
                // Connection started - no action needed
            }

            override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                runIfAlive {
                    onDeviceConnectStateListener?.onDeviceClosed(
                            mBlePPNewDevice, false, "onConnectFail")
                }
            }

            override fun onConnectSuccess(
                    bleDevice: BleDevice, gatt: BluetoothGatt?, status: Int) {
                setupDevice(bleDevice)
                mCurrentConnectedDevice = bleDevice
            }

            // Unlike the failures above, a disconnect passes the real active flag and the
            // status-derived reason.
            override fun onDisConnected(isActiveDisConnected: Boolean,
                                        device: BleDevice?,
                                        gatt: BluetoothGatt?, status: Int) {
                val reason = getDisconnectReason(status)

                runIfAlive {
                    onDeviceConnectStateListener?.onDeviceClosed(
                            mBlePPNewDevice, isActiveDisConnected, reason)
                }
            }
        })
    }

    override fun setOnDeviceConnectStateListener(listener: OnDeviceConnectStateListener?) {
        this.onDeviceConnectStateListener = listener
    }

    override fun stopScan() {
        // A scan is cancelled only while one is running, so calling this when idle does nothing.
        if (BleManager.getInstance().scanState == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan()
        }
    }

}
