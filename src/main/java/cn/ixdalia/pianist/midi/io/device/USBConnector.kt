/*
 * Finds USB MIDI interfaces, opens one of them through a permission broadcast receiver, and
 * watches whether it stays connected. initService loads the filters and UsbManager, so it must run
 * before scan or connect, because deviceFilters is lateinit. scan starts a watching thread that,
 * once a second, reports scanUSBDevice results to the scan callback. connect looks up the chosen
 * interface, registers a receiver and requests permission. The receiver hands the ports back
 * through attachedListener, which builds the shared usbDevice. The watching thread, receiver
 * callbacks and public calls share this state, so the flags and the thread reference are volatile.
 */
package cn.ixdalia.pianist.midi.io.device

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build
import app.util.runIfAlive
import app.util.runSafely
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import cn.ixdalia.pianist.midi.io.usb.DeviceFilter
import cn.ixdalia.pianist.midi.io.usb.device.USBInputPort
import cn.ixdalia.pianist.midi.io.usb.device.USBOutputPort
import cn.ixdalia.pianist.midi.io.usb.device.UsbDeviceGrantedReceiver
import cn.ixdalia.pianist.midi.io.usb.listener.OnUsbPortAttachedListener
import cn.ixdalia.pianist.midi.io.usb.util.UsbMidiDeviceUtils
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleScanCallback
import log.Logger

object USBConnector : IPPConnector {
    /**
     * The watching loop reads this on every pass; stopScan and disconnect set it to true, and
     * ensureWatchingThread resets it to false before starting a new thread.
     */
    @Volatile
    private var stopWatching = false
    /**
     * While true, each loop pass pushes a fresh scan result to usbScanCallback; scan sets it, and
     * stopScan or disconnect clear it.
     */
    @Volatile
    private var notifyDevices = false
    private var usbManager: UsbManager? = null
    private var usbReceiver: UsbDeviceGrantedReceiver? = null
    private lateinit var deviceFilters: List<DeviceFilter>

    /**
     * The loop runs only while this still refers to itself, so nulling or replacing it ends the
     * old thread at its next check.
     */
    @Volatile
    private var watchingThread: DeviceWatchingThread? = null
    private var usbScanCallback: USBScanCallback? = null
    internal var onDeviceConnectStateListener: OnDeviceConnectStateListener? = null
    /**
     * The device built from attached ports; null means no device is open, and both the receiver
     * callbacks and the watching thread read it.
     */
    private var usbDevice: USBPPCompatDevice? = null

    /**
     * The first port to arrive creates the device, and a later port only fills in the other side;
     * onDeviceOpen fires and the watching thread starts only on that first port, and only if a
     * listener is set.
     */
    private val attachedListener: OnUsbPortAttachedListener = object : OnUsbPortAttachedListener {
        override fun onInputPortAttached(inputPort: USBInputPort) {
            if (usbDevice != null) {
                usbDevice?.setInputPort(inputPort)
            } else {
                usbDevice = USBPPCompatDevice()
                usbDevice?.setInputPort(inputPort)
                if (onDeviceConnectStateListener != null) {
                    runIfAlive {
                        onDeviceConnectStateListener?.onDeviceOpen(usbDevice)
                    }
                    ensureWatchingThread()
                }
            }
        }

        override fun onOutputPortAttached(outputPort: USBOutputPort) {
            if (usbDevice != null) {
                usbDevice?.setOutputPort(outputPort)
            } else {
                usbDevice = USBPPCompatDevice()
                usbDevice?.setOutputPort(outputPort)
                if (onDeviceConnectStateListener != null) {
                    runIfAlive {
                        onDeviceConnectStateListener?.onDeviceOpen(usbDevice)
                    }
                    ensureWatchingThread()
                }
            }
        }

        // Unregisters the receiver first, then closes the device and reports onDeviceClosed.
        override fun onUSBDeviceDetached() {
            unregisterUsbReceiver()
            currentDeviceClosed()
        }
    }

    //查找所连接的设备
    @SuppressLint("NewApi")
    private fun connectUSBDevice(wrapper: DeviceWrapper) {
        // Returns with no callback if the wrapper has no USB info, no MIDI IN endpoint is found at
        // that interface, or the manager is missing.
        val deviceInfo = wrapper.usbDevice ?: return
        val usbDevice = getDevice(deviceInfo.deviceKey, deviceInfo.interfaceIndex) ?: return
        if (usbManager == null) {
            return
        }
        // The custom action must match the PendingIntent action below, or the permission result
        // never reaches the receiver.
        val filter = IntentFilter().apply {
            addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
            addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
            addAction("cn.ixdalia.pianist.midi.USB_PERMISSION_GRANTED_ACTION")
        }
        // Mutable so the system can add the device and grant extras to the result intent;
        // setPackage limits delivery to this app.
        val permissionIntent = PendingIntent.getBroadcast(
            PNApp.application, 0, Intent("cn.ixdalia.pianist.midi.USB_PERMISSION_GRANTED_ACTION").setPackage(PNApp.application.packageName), getPendingIntentFlags(true)
        )
        val receiver = UsbDeviceGrantedReceiver(
            usbDevice,
            attachedListener,
            deviceInfo.interfaceIndex,
            deviceInfo.endpointNumber
        )
        // Drops any earlier receiver before replacing it, so only one receiver stays registered.
        unregisterUsbReceiver()
        usbReceiver = receiver
        // From API 33, registerReceiver needs an explicit export flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PNApp.application
                .registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            PNApp.application.registerReceiver(receiver, filter)
        }
        // The outcome arrives as the custom broadcast to the receiver registered above.
        usbManager?.requestPermission(usbDevice, permissionIntent)
    }

    // runSafely covers a receiver that was already unregistered.
    private fun unregisterUsbReceiver() {
        // usbReceiver is not cleared here; disconnect nulls it afterwards.
        usbReceiver?.run {
            runSafely {
                PNApp.application.unregisterReceiver(this)
            }
        }
    }

    /**
     * Reached from both the detach callback and the watching thread; nulling usbDevice after
     * closing turns a second call into a no-op.
     */
    @Synchronized
    private fun currentDeviceClosed() {
        val device = usbDevice
        if (device != null) {
            device.close()
            runIfAlive {
                onDeviceConnectStateListener?.onDeviceClosed(
                    device, false, "currentDeviceClosed"
                )
            }
            usbDevice = null
        }
    }

    /**
     * stopWatching is reset first, or the new thread would exit on its first check.
     */
    private fun ensureWatchingThread() {
        if (watchingThread == null) {
            stopWatching = false
            watchingThread = DeviceWatchingThread().apply {
                this.name = "MidiDeviceWatchingThread"
            }
            watchingThread?.start()
        }
    }

    class DeviceWatchingThread : Thread() {
        override fun run() {
            // Example: after stopScan then scan, a new thread starts with stopWatching false, and
            // the old one exits because watchingThread no longer refers to it.
            while (!stopWatching && watchingThread === this) {
                if (notifyDevices) {
                    usbScanCallback?.onScanFinished(scanUSBDevice())
                }
                // The device is treated as gone only when the system lists no USB devices at all;
                // other devices still attached keep it open.
                if (usbDevice != null && usbManager?.deviceList?.size == 0) {
                    currentDeviceClosed()
                }
                try {
                    // An interrupt is logged and the loop keeps going.
                    sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    Logger.instance.log("USBConnector ${e.message}")
                }
            }
        }
    }

    /**
     * Returns the device only if the key exists, interfaceIndex is below interfaceCount and a MIDI
     * IN endpoint matches the filters; with 2 interfaces, index 2 gives null.
     */
    private fun getDevice(deviceKey: String, interfaceIndex: Int): UsbDevice? {
        val manager = usbManager ?: return null
        val devices = manager.deviceList
        // 获取设备列表
        if (devices.isNullOrEmpty()) return null
        val device = devices[deviceKey] ?: return null
        // 获取接口数
        if (interfaceIndex >= device.interfaceCount) return null
        // 根据序列查找设备和设备接口
        val usbInterface: UsbInterface = device.getInterface(interfaceIndex)
        // The endpoint is only checked for presence; its value is not kept.
        UsbMidiDeviceUtils.findMidiEndpoint(
            device,
            usbInterface,
            UsbConstants.USB_DIR_IN,
            deviceFilters
        ) ?: return null
        return device
    }

    /**
     * Mutable on API 31+ gives UPDATE_CURRENT|MUTABLE, immutable gives UPDATE_CURRENT|IMMUTABLE on
     * any version, and mutable below API 31 gives UPDATE_CURRENT alone.
     */
    private fun getPendingIntentFlags(isMutable: Boolean = false): Int {
        return if (isMutable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        } else if (!isMutable) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
    }

    /**
     * callback is ignored; the result comes through onDeviceConnectStateListener.
     */
    override fun connect(device: DeviceWrapper, callback: BleGattCallback?) {
        connectUSBDevice(device)
    }

    /**
     * Unlike currentDeviceClosed, this clears the ports without calling close and without
     * notifying the listener.
     */
    override fun disconnect() {
        // 关闭 Watching
        stopWatching = true
        notifyDevices = false
        usbDevice?.let {
            it.setOutputPort(null)
            it.setInputPort(null)
            usbDevice = null
        }
        unregisterUsbReceiver()
        usbReceiver = null
        watchingThread = null
    }

    /**
     * 先初始化，初始化usb过滤列表和usb服务
     */
    override fun initService() {
        deviceFilters = DeviceFilter.getDeviceFilters(PNApp.application)
        usbManager = PNApp.application.getSystemService(Context.USB_SERVICE) as UsbManager?
    }

    override fun scan(bleScanCallback: BleScanCallback?, callback: USBScanCallback?) {
        notifyDevices = true
        usbScanCallback = callback
        ensureWatchingThread()
    }

    override fun scanAndConnect(deviceId: String) {}

    /**
     * Checks each interface from index 1 on, so interface 0 is never listed. It tries an IN
     * endpoint, then an OUT one, and adds one entry per matching interface. Example: with 3
     * interfaces where only interface 2 has an endpoint, one entry with interfaceIndex 2 is added.
     * manufacture takes the interface name, or "端口2" when that name is null.
     */
    fun scanUSBDevice(): List<USBDeviceInfo> {
        val usbDeviceInfos = ArrayList<USBDeviceInfo>()
        val devices = usbManager?.deviceList
        if (devices.isNullOrEmpty()) return usbDeviceInfos
        devices.entries.forEach { (deviceKey, device) ->
            for (usbInterfaceIndex in 1 until device.interfaceCount) {
                val usbInterface = device.getInterface(usbInterfaceIndex)
                var usbEndpoint =
                    UsbMidiDeviceUtils.findMidiEndpoint(
                        device,
                        usbInterface,
                        UsbConstants.USB_DIR_IN,
                        deviceFilters
                    )
                if (usbEndpoint == null) {
                    usbEndpoint = UsbMidiDeviceUtils.findMidiEndpoint(
                        device,
                        usbInterface,
                        UsbConstants.USB_DIR_OUT,
                        deviceFilters
                    )
                }
                if (usbEndpoint != null) {
                    usbDeviceInfos.add(
                        USBDeviceInfo(
                            name = device.productName,
                            manufacture = usbInterface.name ?: "端口$usbInterfaceIndex",
                            deviceKey = deviceKey,
                            interfaceIndex = usbInterfaceIndex,
                            endpointNumber = usbEndpoint.endpointNumber
                        )
                    )
                }
            }
        }
        return usbDeviceInfos
    }

    override fun setOnDeviceConnectStateListener(listener: OnDeviceConnectStateListener?) {
        onDeviceConnectStateListener = listener
    }

    /**
     * Ends only the watching and scan reporting; an open device and its receiver stay as they are.
     */
    override fun stopScan() {
        // 关闭 Watching
        stopWatching = true
        notifyDevices = false
        watchingThread = null
        usbScanCallback = null
    }
}
