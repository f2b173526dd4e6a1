/*
 * Keeps one active piano device, which is either the built-in phone sound device or a BLE or USB
 * instrument, and passes its connection, info, battery and protocol events on to registered
 * listeners. The two nested connect-state listeners receive open and close reports from the
 * connectors and route them to deviceConnected or closeCurrentDevice. Those two methods swap
 * mCurrentDevice, set or reset the public flags and PreferenceStore keys, and notify subscribers.
 * After the device first reports its info, configProtocol sets up ProtocolStrategyController. Its
 * received bytes flow through OnDeviceProtocolListener to subscribers and to parseReceive, which
 * updates the MP keyboard count and start note. The object also swaps the launcher icon by
 * enabling and disabling activity components.
 */
package cn.ixdalia.pianist.midi.io.device

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import app.log.PreferenceStore
import app.tone.SoundFontManager
import app.util.runIfAlive
import app.util.runSafely
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.event.AnalyticsEventTool
import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.entity.getDeviceInfo
import cn.ixdalia.pianist.midi.entity.wrap
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import com.clj.fastble.callback.BleScanCallback
import com.squareup.moshi.Moshi
import log.Logger

/**
 * Being an object, the init block runs on first access. It wires both connectors before any scan
 * or connect call can reach them.
 */
object DeviceManager {
    var isMpDevice: Boolean = false

    var isDrumDevice: Boolean = false

    /**
     * isMpDevice matches these as case-sensitive substrings of the device name. A name such as
     * "PianoProdigy Mini" therefore counts as MP.
     */
    private val mpDeviceNameList: ArrayList<String> =
        arrayListOf("MP", "POP Keyboard", "PianoProdigy", "GPP", "Xkey")

    var isMpXKeyDevice: Boolean = false
    /**
     * These defaults describe one MP keyboard and follow parseReceive's formula: 1 * 24 - 1 = 23
     * keys. closeCurrentDevice restores the count and key number but leaves mpStartNote as it is.
     */
    var mpDeviceConnectCount: Int = 1
    var mpKeyBoardCount: Int = 23
    var mpStartNote: Int = 0


    /**
     * This makes the getter read the "isSound" preference only once. switchDeviceConnectedSound
     * also sets it, so a later first read cannot overwrite a value that was just written.
     */
    private var isDeviceConnectedSoundInited = false

    var isDeviceConnectedSound: Boolean = false
        private set
        get() {
            if (!isDeviceConnectedSoundInited) {
                field = PreferenceStore.getInstance().get("isSound", false)
                isDeviceConnectedSoundInited = true
            }
            return field
        }

    var isDeviceConnected: Boolean = false
        private set

    // Most callers ask in the function form; the property stays for the others.
    @JvmName("isDeviceConnectedNow")
    fun isDeviceConnected(): Boolean = isDeviceConnected

    /**
     * The property getter of isDeviceConnectedSound already compiles to a JVM method with this
     * name. The JvmName rename keeps the function from clashing with it, and the same holds for
     * the other functions here.
     */
    @JvmName("isDeviceConnectedSoundNow")
    fun isDeviceConnectedSound(): Boolean = isDeviceConnectedSound

    @JvmName("isMpDeviceNow")
    fun isMpDevice(): Boolean = isMpDevice

    @JvmName("isDrumDeviceNow")
    fun isDrumDevice(): Boolean = isDrumDevice

    @JvmName("phoneDeviceNow")
    fun getPhoneDevice(): EmptyPPDevice = phoneDevice

    @JvmName("deviceProtocolNow")
    fun getDeviceProtocol(): IDeviceProtocol? = deviceProtocol

    @get:JvmName("connectingDeviceNow")
    val connectingDevice: PPDevice get() = getConnectingDevice()

    @JvmName("setPhoneSoundNow")
    fun setPhoneSound(v: Boolean) {
        phoneSound = v
    }

    /**
     * This is set by the first device-info update after a connection, so configProtocol runs only
     * once from that path. closeCurrentDevice clears it for the next connection.
     */
    internal var deviceInfoUpdated = false
    /**
     * This is the fallback device whenever nothing is connected. It is reopened with the app
     * assets on every close and whenever a connected device has its own sound disabled.
     */
    val phoneDevice = EmptyPPDevice()

    private val bleDeviceConnectStateListener = BleOnDeviceConnectStateListener()
    private val usbDeviceConnectStateListener = UEBOnDeviceConnectStateListener()
    private val deviceProtocolListener = OnDeviceProtocolListener()

    /**
     * The add methods for connect-state, info and battery listeners do not check for duplicates,
     * so a listener added twice is called twice. The protocol list below does reject duplicates.
     */
    internal val mOnDeviceConnectStateListenerList = mutableListOf<OnDeviceConnectStateListener>()
    internal val mOnDeviceInfoUpdateListener = mutableListOf<PPDevice.OnDeviceInfoUpdateListener>()
    internal val mOnDeviceBatteryChangeListener =
        mutableListOf<PPDevice.OnDeviceBatteryChangeListener>()
    private val mOnDeviceProtocolListener =
        mutableListOf<IDeviceProtocol.OnDeviceProtocolListener>()

    /**
     * This starts as phoneDevice. Callers still read it through getConnectingDevice, which also
     * checks isDeviceConnected.
     */
    internal var mCurrentDevice: PPDevice? = null

    private var defaultComponentName: ComponentName
    private var colorfulComponentName: ComponentName

    private var geminiComponentName: ComponentName

    init {
        BleConnector.initService()
        BleConnector.onDeviceConnectStateListener = bleDeviceConnectStateListener
        USBConnector.initService()
        USBConnector.onDeviceConnectStateListener = usbDeviceConnectStateListener
        mCurrentDevice = phoneDevice
        // The phone device is opened at startup so sound plays before any hardware connects.
        phoneDevice.open(PNApp.contextProvider.context.assets)
        defaultComponentName =
            ComponentName(PNApp.contextProvider.context, "cn.ixdalia.pianist.activity.SplashActivity")
        colorfulComponentName =
            ComponentName(PNApp.contextProvider.context, "cn.ixdalia.pianist.activity.ColorfulIconActivity")
        geminiComponentName = ComponentName(
            PNApp.contextProvider.context,
            "cn.ixdalia.pianist.activity.GeminiIconActivity"
        )
    }

    fun scanBleDevices(callback: BleScanCallback) {
        BleConnector.scan(callback)
    }

    fun scanUSBDevices(usbScanCallback: USBScanCallback) {
        USBConnector.scan(callback = usbScanCallback)
    }

    fun stopScan() {
        BleConnector.stopScan()
        USBConnector.stopScan()
    }

    /**
     * The connect request goes out before listeners hear onConnecting. The actual open or failure
     * arrives later through BleOnDeviceConnectStateListener.
     */
    fun connectBleDevice(
        device: DeviceWrapper,
    ) {
        BleConnector.connect(device)
        runIfAlive {
            mOnDeviceConnectStateListenerList.forEach {
                it.onConnecting()
            }
        }
    }

    fun connectUSBDevice(
        device: DeviceWrapper,
    ) {
        USBConnector.connect(device)
        runIfAlive {
            mOnDeviceConnectStateListenerList.forEach {
                it.onConnecting()
            }
        }
    }

    fun disconnect() {
        closeCurrentDevice()
    }

    /**
     * Only BlePPNewDevice and USBPPCompatDevice disconnect their connector and fall back to
     * phoneDevice. For any other current device, mCurrentDevice and isDeviceConnected stay
     * unchanged, yet every reset below still runs.
     */
    private fun closeCurrentDevice() {
        if (mCurrentDevice is BlePPNewDevice) {
            BleConnector.disconnect()
            mCurrentDevice = phoneDevice
            isDeviceConnected = false
        } else if (mCurrentDevice is USBPPCompatDevice) {
            USBConnector.disconnect()
            mCurrentDevice = phoneDevice
            isDeviceConnected = false
        }
        phoneDevice.open(PNApp.contextProvider.context.assets)
        runIfAlive {
            mOnDeviceConnectStateListenerList.forEach {
                // By this point mCurrentDevice is usually phoneDevice, so listeners receive the
                // fallback device rather than the one that closed. The isError flag is always
                // false here.
                it.onDeviceClosed(mCurrentDevice, false, "")
            }
        }
        ProtocolStrategyController.release()
        isOpenPianoControl = false
        isLightHint = true
        deviceInfoUpdated = false
        isMpDevice = false
        isDrumDevice = false
        isMpXKeyDevice = false
        // This restores phone drum sound, which BleOnDeviceConnectStateListener turns off for drum
        // devices.
        PreferenceStore.getInstance().put("phone_sound_drum", true)
        PPDeviceHolder.kbTransposition = 0
        mpDeviceConnectCount = 1
        mpKeyBoardCount = 23
    }

    /**
     * This is installed on each newly connected device. The first info update configures the
     * protocol, and every update, the first included, is forwarded to subscribers.
     */
    class OnPOPDeviceInfoUpdateListener : PPDevice.OnDeviceInfoUpdateListener {
        override fun deviceInfoUpdated() { runIfAlive {
            if (!deviceInfoUpdated) {
                configProtocol()
                deviceInfoUpdated = true
            }
            mOnDeviceInfoUpdateListener.forEach {
                it.deviceInfoUpdated()
            }

        } }
    }

    class OnPOPDeviceBatteryChangeListener : PPDevice.OnDeviceBatteryChangeListener {
        override fun onBatteryChange() { runIfAlive {
            mOnDeviceBatteryChangeListener.forEach {
                it.onBatteryChange()
            }
        } }
    }

    /**
     * release comes first so the previous strategy is dropped before a new one is configured. This
     * method runs from deviceConnected and again on the first info update, so a connection goes
     * through it twice.
     */
    internal fun configProtocol() {
        mCurrentDevice?.let { device ->
            ProtocolStrategyController.apply {
                release()
                configProtocol(device.isPopPiano, device)
                addOnDeviceProtocolListener(deviceProtocolListener)
            }
        }
    }

    /**
     * This must run before the connect-state listeners are told, because it sets mCurrentDevice
     * and isDeviceConnected, which those listeners and the helper getters read.
     */
    private fun deviceConnected(device: PPDevice) {
        mCurrentDevice = device
        mCurrentDevice?.let {
            it.setInfoUpdateListener(OnPOPDeviceInfoUpdateListener())
            it.setOnDeviceBatteryChangeListener(OnPOPDeviceBatteryChangeListener())
            // The phone plays notes only when the connected device's own sound is off, so the two
            // never sound together.
            if (!it.isSoundEnabled) {
                phoneDevice.open(PNApp.contextProvider.context.assets)
            } else {
                phoneDevice.close()
            }
        }
        isDeviceConnected = true
        // Each new connection starts with the connected-sound switch off, and that choice is also
        // saved to "isSound".
        switchDeviceConnectedSound(false)
        if (device.deviceName != null) {
            val deviceName = device.deviceName
            // A conga controller loads the conga sound font for the left hand and mutes the phone
            // sound.
            if (deviceName?.contains("POP Conga MIDI") == true) {
                DeviceManager.isDrumDevice = true
                SoundFontManager.loadSoundFont(
                    "congas.sf2",
                    PlayHand.left
                )
                PPDeviceHolder.phoneSound = false
            }
        }
        runSafely {
            val json = PreferenceStore.getInstance().get("selectedManufacturer", "").toString()
            // isDeviceConnected is already true here, so getConnectingDevice returns the new
            // device. A stored manufacturer is applied only when that device is not a POP piano.
            if (!TextUtils.isEmpty(json) && !getConnectingDevice().isPopPiano) {
                val moshi = Moshi.Builder().build()
                val jsonAdapter = moshi.adapter(ManufacturerProtocol::class.java)
                jsonAdapter.fromJson(json)?.let {
                    setManufacturer(it)
                }
            }
        }
        runIfAlive {
            mOnDeviceConnectStateListenerList.forEach {
                it.onDeviceOpen(device)
            }
        }
        PreferenceStore.getInstance().put("touchableKeyboardChosen", false)

        AnalyticsEventTool.valueEvent("device_connect", DeviceManager.mCurrentDevice?.deviceName)
        DeviceManager.configProtocol()

        // MP detection uses the name from the device-info bundle, not device.deviceName. An Xkey
        // starts at note 48 and other MP models at 60, and parseReceive may later replace either
        // value.
        val deviceInfo = getDeviceInfo()
        if (deviceInfo != null) {
            val bundle = deviceInfo.getDeviceInfo()
            if (isMpDevice(bundle.deviceName ?: "")) {
                isMpDevice = true
                if (bundle.deviceName?.contains("Xkey") == true) {
                    mpStartNote = 48
                    isMpXKeyDevice = true
                } else {
                    mpStartNote = 60
                }
            }
        }
    }


    /**
     * This returns phoneDevice whenever no connection is flagged, even if mCurrentDevice still
     * holds another device.
     */
    fun getConnectingDevice(): PPDevice {
        return if (isDeviceConnected) mCurrentDevice ?: phoneDevice else phoneDevice
    }

    fun addOnDeviceConnectStateListener(listener: OnDeviceConnectStateListener?) {
        listener?.let {
            mOnDeviceConnectStateListenerList.add(listener)
        }
    }

    fun getDeviceConnectStateListener(onDeviceConnectStateListener: OnDeviceConnectStateListener): Boolean {
        return mOnDeviceConnectStateListenerList.contains(onDeviceConnectStateListener)
    }

    fun removeOnDeviceConnectStateListener(onDeviceConnectStateListener: OnDeviceConnectStateListener) {
        if (mOnDeviceConnectStateListenerList.contains(onDeviceConnectStateListener)) {
            mOnDeviceConnectStateListenerList.remove(onDeviceConnectStateListener)
        }
    }

    fun addOnDeviceProtocolListener(listener: IDeviceProtocol.OnDeviceProtocolListener?) {
        if (listener != null && !mOnDeviceProtocolListener.contains(listener)) {
            mOnDeviceProtocolListener.add(listener)
        }
    }

    fun removeOnDeviceProtocolListener(listener: IDeviceProtocol.OnDeviceProtocolListener) {
        if (mOnDeviceProtocolListener.contains(listener)) {
            mOnDeviceProtocolListener.remove(listener)
        }
    }

    fun addOnDeviceInfoUpdateListener(listener: PPDevice.OnDeviceInfoUpdateListener?) {
        listener?.let {
            mOnDeviceInfoUpdateListener.add(listener)
        }
    }

    fun removeDeviceInfoUpdateListener(listener: PPDevice.OnDeviceInfoUpdateListener?) {
        if (mOnDeviceInfoUpdateListener.contains(listener)) {
            mOnDeviceInfoUpdateListener.remove(listener)
        }
    }

    fun addOnDeviceBatteryChangeListener(listener: PPDevice.OnDeviceBatteryChangeListener?) {
        listener?.let { mOnDeviceBatteryChangeListener.add(listener) }
    }

    fun removeOnDeviceBatteryChangeListener(listener: PPDevice.OnDeviceBatteryChangeListener?) {
        if (mOnDeviceBatteryChangeListener.contains(listener)) {
            mOnDeviceBatteryChangeListener.remove(listener)
        }
    }

    /**
     * The alias named by current is disabled first, then the one named by change is enabled.
     * Unknown values in either argument fall back to the default alias. For example, current
     * "gemini" with change "colorful" disables Gemini, enables Colorful and stores "colorful".
     * DONT_KILL_APP keeps the process running while the launcher entry changes.
     */
    fun changeLogo(change: String, current: String) {
        when (current) {
            "colorful" -> {
                disableComponent(colorfulComponentName)
            }

            "gemini" -> {
                disableComponent(geminiComponentName)
            }

            "normal" -> {
                disableComponent(defaultComponentName)
            }

            else -> {
                disableComponent(defaultComponentName)
            }
        }

        // 启用选择的组件
        when (change) {
            "colorful" -> {
                enableComponent(colorfulComponentName)
                PreferenceStore.getInstance().put("current_logo", "colorful")
            }

            "gemini" -> {
                enableComponent(geminiComponentName)
                PreferenceStore.getInstance().put("current_logo", "gemini")
            }

            "normal" -> {
                enableComponent(defaultComponentName)
                PreferenceStore.getInstance().put("current_logo", "normal")
            }

            else -> {
                enableComponent(defaultComponentName)
                PreferenceStore.getInstance().put("current_logo", "normal")
            }
        }
    }

    /** Switches to the logo chosen in Skins ("change_logo") when it isn't the current one. */
    fun applyChosenLogo() {
        val current = PreferenceStore.getInstance().get("current_logo", "normal")
        // The default is current, so a missing "change_logo" key leads to no change.
        val change = PreferenceStore.getInstance().get("change_logo", current)
        if (change != current) changeLogo(change, current)
    }

    private fun disableComponent(name: ComponentName) {
        PNApp.contextProvider.context.packageManager.setComponentEnabledSetting(
            name,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    private fun enableComponent(name: ComponentName) {
        PNApp.contextProvider.context.packageManager.setComponentEnabledSetting(
            name,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * This returns null while disconnected instead of the phone device's info.
     */
    fun getDeviceInfo(): Bundle? {
        if (isDeviceConnected) return mCurrentDevice?.deviceInfo()
        return null
    }

    /**
     * Unlike getDeviceInfo, this does not check isDeviceConnected, so it gives the phone device's
     * name when nothing is connected.
     */
    fun getDeviceName(): String? {
        return mCurrentDevice?.deviceName
    }

    /**
     * This receives USB connector events. It defines no onConnectFail override, so USB connect
     * failures are not forwarded to subscribers from here.
     */
    class UEBOnDeviceConnectStateListener : OnDeviceConnectStateListener {
        override fun onDeviceOpen(device: PPDevice) {
            // deviceConnected runs before the preferences are written, so it sees the previous
            // "already_Connected" value.
            deviceConnected(device)
            PreferenceStore.getInstance().put("already_Connected", true)
            if (!TextUtils.isEmpty(device.deviceName)) {
                PreferenceStore.getInstance()
                    .put("last_connect_device", device.deviceName!!.trim())
            }
            Logger.log("USB onDeviceOpen")
        }

        /**
         * closeCurrentDevice sends onDeviceClosed to subscribers itself, so this listener only
         * records the state and delegates.
         */
        override fun onDeviceClosed(device: PPDevice?, isError: Boolean, reason: String) {
            PreferenceStore.getInstance().put("already_Connected", false)
            closeCurrentDevice()
            Logger.log("USB onDeviceClosed")
        }

        override fun onConnecting() {
        }
    }

    class OnDeviceProtocolListener : IDeviceProtocol.OnDeviceProtocolListener {
        /**
         * Subscribers get the raw bytes before parseReceive updates the MP fields. Code inside
         * onDeviceReceive therefore still sees the old count.
         */
        override fun onDeviceReceive(msg: ByteArray) {
            mOnDeviceProtocolListener.forEach {
                it.onDeviceReceive(msg)
            }
            runSafely { parseReceive(msg) }
        }

        override fun onOpenPianoControl() {
            isOpenPianoControl = true
        }

    }

    /**
     * Frames shorter than 5 bytes are ignored, and only those with 0xF0 and 0x1D at indexes 2 and
     * 3 are handled. For a count of 2, keys = 2 * 24 - 1 = 47 and start = 60 - 12 = 48. For a
     * count of 3, keys = 71 and start = 36.
     */
    internal fun parseReceive(ins: ByteArray) {
        if (ins.size < 5) {
            return
        }

        // MP: byte 4 holds the number of joined keyboards
        if (ins[2] == 0xf0.toByte() && ins[3] == 0x1d.toByte()) {
            mpDeviceConnectCount = ins[4].toInt()
            mpKeyBoardCount = mpDeviceConnectCount * 24 - 1
            mpStartNote = 60 - (mpDeviceConnectCount - 1) * 12
            mOnDeviceProtocolListener.forEach {
                it.onDeviceComponentCountChanged(mpDeviceConnectCount)
            }
        }
    }

    /**
     * Setting this saves "phone_sound" and updates PPDeviceHolder. Getting it reads only
     * PPDeviceHolder, so direct writes to the holder, as in deviceConnected, are not saved.
     */
    var phoneSound: Boolean
        get() {
            return PPDeviceHolder.phoneSound
        }
        set(v) {
            PreferenceStore.getInstance().put("phone_sound", v)
            PPDeviceHolder.phoneSound = v
        }

    // 是否开启灯光提示
    var isLightHint: Boolean = true

    /**
     * This turns true through the protocol callback and is cleared on every close.
     */
    var isOpenPianoControl = false
        private set

    /**
     * The value is applied at once and saved, and the lazy load flag is marked done so the getter
     * will not reload "isSound" afterwards.
     */
    fun switchDeviceConnectedSound(isDeviceConnectedSound: Boolean) {
        DeviceManager.isDeviceConnectedSound = isDeviceConnectedSound
        PreferenceStore.getInstance().put("isSound", isDeviceConnectedSound)
        if (!isDeviceConnectedSoundInited) {
            isDeviceConnectedSoundInited = true
        }
    }

    /**
     * This is null while disconnected, even if ProtocolStrategyController still holds a protocol.
     */
    val deviceProtocol: IDeviceProtocol?
        get() = if (isDeviceConnected) ProtocolStrategyController.deviceProtocol else null

    class BleOnDeviceConnectStateListener : OnDeviceConnectStateListener {
        override fun onDeviceOpen(device: PPDevice) {
            deviceConnected(device)
            Logger.log("BLE onDeviceOpen")
            PreferenceStore.getInstance().put("already_Connected", true)
            // isDrumDevice has just been set by deviceConnected, so a conga controller turns off
            // phone drum sound. closeCurrentDevice turns it back on.
            if (isDrumDevice) {
                PreferenceStore.getInstance().put("phone_sound_drum", false)
            }
            if (!TextUtils.isEmpty(device.deviceName)) {
                PreferenceStore.getInstance()
                    .put("last_connect_device", device.deviceName!!.trim())
            }
        }

        /**
         * Connect failures go only to subscribers. The current device and the flags stay as they
         * were.
         */
        override fun onConnectFail() { runIfAlive {
            mOnDeviceConnectStateListenerList.forEach { it.onConnectFail() }
        } }

        override fun onDeviceClosed(device: PPDevice?, isError: Boolean, reason: String) {
            PreferenceStore.getInstance().put("already_Connected", false)
            closeCurrentDevice()
            Logger.log("BLE onDeviceClosed")
        }

        override fun onConnecting() {
        }

    }

    fun setTone(tone: Int) {
        // A program change is sent only to a connected POP piano, and only when the tone differs.
        // The comparison uses the low byte, so a tone of 256 compares as 0.
        if (mCurrentDevice?.isPopPiano == true && isDeviceConnected && (tone.toByte() != mCurrentDevice?.tone)) {
            mCurrentDevice?.chooseProgram(tone)
        }

    }

    fun scanAndConnect() {
        // Subscribers hear onConnecting even when a device is already connected and no attempt
        // follows.
        runIfAlive {
            mOnDeviceConnectStateListenerList.forEach { it.onConnecting() }
        }
        // reconnect the last USB device if possible, otherwise fall back to a BLE scan
        runSafely {
            // This runs only while disconnected with an EmptyPPDevice current.
            // "last_connected_usb_id" holds a DeviceWrapper as JSON. An attached device whose
            // usbDevice string matches it is reconnected. With no stored id, a single attached USB
            // device is connected instead. A stored id with no match, or several attached devices,
            // falls through to a BLE scan.
            if (!isDeviceConnected && DeviceManager.mCurrentDevice is EmptyPPDevice) {
                val deviceId =
                    PreferenceStore.getInstance().get("last_connected_usb_id", "")
                val usbDevices = USBConnector.scanUSBDevice()
                if (!TextUtils.isEmpty(deviceId)) {
                    if (usbDevices.isNotEmpty()) {
                        val moshi = Moshi.Builder().build()
                        val jsonAdapter = moshi.adapter(DeviceWrapper::class.java)
                        val device = jsonAdapter.fromJson(deviceId)
                        device?.let { deviceWrapper ->
                            for (usb in usbDevices) {
                                if (usb.toString() == deviceWrapper.usbDevice.toString()) {
                                    USBConnector.connect(deviceWrapper)
                                    return@runSafely
                                }
                            }
                        }
                    }
                } else {
                    if (usbDevices.size == 1) {
                        USBConnector.connect(usbDevices[0].wrap())
                        return@runSafely
                    }
                }
                BleConnector.scanAndConnect("")
            }
        }
    }

    /**
     * The result is true if any listed entry appears in deviceName.
     */
    private fun isMpDevice(deviceName: String): Boolean {
        return mpDeviceNameList.mapNotNull {
            if (deviceName.contains(it)) it else null
        }.isNotEmpty()
    }

    /**
     * This is ignored while disconnected, so a manufacturer chosen earlier is applied by
     * deviceConnected from "selectedManufacturer" instead.
     */
    fun setManufacturer(protocol: ManufacturerProtocol) {
        if (isDeviceConnected) {
            mCurrentDevice?.manufacturerProtocol = protocol
        }
    }

    /**
     * This returns whatever deviceConnected or parseReceive last set. It is 0 until an MP device
     * is seen.
     */
    fun getStartNote(): Int {
        return mpStartNote
    }
}
