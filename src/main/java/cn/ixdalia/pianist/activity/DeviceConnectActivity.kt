/*
 * Lets the user connect an instrument by scanning for Bluetooth LE and USB devices through
 * DeviceManager. Results from both scans are merged into one map, and the on-screen list is
 * rebuilt from that map. setupViews builds the views, registers a Bluetooth state receiver and a
 * connect-state listener, then starts both scans; onDestroy undoes those registrations and stops
 * scanning. Scan callbacks go through handleScanState, which picks between the device list and the
 * empty state. A successful device open, or Bluetooth turning off, closes the screen. A switch
 * also toggles sound recognition, stored under "phone_sound" as the inverse of the switch.
 */
package cn.ixdalia.pianist.activity

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.DeviceBleAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityDeviceConnectBinding
import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import cn.ixdalia.pianist.midi.entity.wrap
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.io.device.USBDeviceInfo
import cn.ixdalia.pianist.midi.io.device.USBScanCallback
import cn.ixdalia.pianist.model.DeviceViewModel
import log.Logger
import device.DeviceUtils
import dialog.LoadingDialog
import app.log.PermissionHelper
import app.log.PreferenceStore
import app.util.dpToPx
import app.util.runIfAlive
import app.util.setCornerBackground
import app.util.showToastWithContext
import app.util.valuesToList
import com.clj.fastble.data.BleDevice
import com.alibaba.android.arouter.facade.annotation.Route
import com.clj.fastble.callback.BleScanCallback
import io.reactivex.rxjava3.disposables.Disposable
import me.jessyan.autosize.internal.CustomAdapt
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.ConcurrentHashMap

@Route(path = "/pop/ConnectInstant")
class DeviceConnectActivity : BaseVMActivity2_0<DeviceViewModel, ActivityDeviceConnectBinding>(),
    CustomAdapt {
    /**
     * Both scan callbacks and showDeviceList share this map. BLE entries are keyed by MAC and USB
     * entries by deviceKey, and an entry already present is never replaced.
     */
    private val deviceMap = ConcurrentHashMap<String, DeviceWrapper>()
    private var disposable: Disposable? = null

    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Assigned in setupViews; every show method and the scan callbacks touch it, so none of them
     * may run before setupViews.
     */
    private lateinit var mDeviceBleAdapter: DeviceBleAdapter

    private lateinit var mLoadingDialog: LoadingDialog
    private lateinit var receiver: MyReceiver
    /**
     * A single instance, so onDestroy removes exactly the listener that setupViews added.
     */
    private val connectStateListener = ConnectStateListener()
    override fun createBinding(): ActivityDeviceConnectBinding {
        return ActivityDeviceConnectBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_device_connect
    }

    override fun getSizeInDp(): Float {
        // Design size in dp for screen adaptation: 930 on tablets, 390 on phones. isBaseOnWidth
        // decides which axis this value is measured against.
        return if (DeviceUtils.isTablet(this)) 930.0f else 390.0f
    }

    override fun createViewModel(): DeviceViewModel {
        return getViewModel()
    }

    override fun setupViews() {

        // getDefaultAdapter returns null on hardware without Bluetooth, which is why
        // checkBluetoothState tests for null before reading the state.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        mDeviceBleAdapter = DeviceBleAdapter().apply {
            binding.deviceRv.adapter = this
        }
        binding.deviceRv.layoutManager = LinearLayoutManager(this)
        binding.constraint.setCornerBackground(
            floatArrayOf(
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx(),
                16.dpToPx()
            ), Color.parseColor("#802C2F38")
        )
        binding.deviceRv.isNestedScrollingEnabled = false
        binding.deviceNameTv.text = resources.getString(R.string.piano_sound_discern)
        binding.soundTips.text = resources.getString(R.string.piano_sound_tips)

        // The switch takes its initial state from DeviceManager before the listener below is
        // attached, so setting it here does not trigger a permission request.
        binding.connectTv.isChecked = DeviceManager.isDeviceConnectedSound()
        // Every change, on or off, first calls requestSoundPermission. The preference is stored
        // inverted: switching on writes phone_sound false, switching off writes true.
        binding.connectTv.setOnCheckedChangeListener { buttonView, isChecked ->
            requestSoundPermission()

            if (isChecked) {
                // 打开
                DeviceManager.switchDeviceConnectedSound(true)
                PreferenceStore.getInstance().put("phone_sound", false)
                viewModel.setSound()

            } else {
                //关闭
                DeviceManager.switchDeviceConnectedSound(false)
                PreferenceStore.getInstance().put("phone_sound", true)

            }
        }
        binding.pianoGuideLl.setCornerBackground(
            floatArrayOf(
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx()
            ), getColor(R.color.mainColor)
        )

        binding.drumGuideLl.setCornerBackground(
            floatArrayOf(
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx(),
                12.dpToPx()
            ), getColor(R.color.mainColor)
        )
        mLoadingDialog = LoadingDialog(this)
        bindClickListeners()

        //注册广播接收者
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        receiver = MyReceiver()
        // From API 33 runtime receiver registration takes an export flag; older releases only have
        // the two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) { // Build.VERSION_CODES.TIRAMISU
            registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            registerReceiver(receiver, intentFilter)
        }
        // Registered before any scan starts, so connect events for a device picked from the list
        // reach this screen.
        DeviceManager.addOnDeviceConnectStateListener(connectStateListener)

        // The BLE scan depends on adapter state and permission, but the USB scan always starts.
        checkBluetoothState()
        scanUsbDevices()
    }

    override fun setupData() {

    }

    override fun setupListeners() {
        applyAutoOrientation()
    }

    private fun applyAutoOrientation() {

        if (DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Tablets report width-based scaling only in landscape, and phones only in portrait. Because
     * applyAutoOrientation locks tablets to landscape and phones to portrait, this normally
     * returns true.
     */
    override fun isBaseOnWidth(): Boolean {
        return if (DeviceUtils.isTablet(this)) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    /**
     * If permission is denied, the list is replaced by the no-permission placeholder. If it is
     * granted, a new BleScanListener starts the BLE scan.
     */
    fun requestBlePermission() {
        val retionale = resources.getString(R.string.ble_conect_tips)
        PermissionHelper.requestBluetooth(
            this,
            retionale,
            object : PermissionHelper.PermissionListener {
                override fun onDenied(permissions: List<String>) {
                    showPlaceholder()
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    DeviceManager.scanBleDevices(BleScanListener())
                }
            })
    }


    /**
     * Denial turns the switch back off and writes phone_sound true, matching the off branch of the
     * switch listener; grant repeats the on branch.
     */
    fun requestSoundPermission() {
        val retionale = resources.getString(R.string.sound_conect_tips)
        PermissionHelper.requestRecordAudio(
            this,
            retionale,
            object : PermissionHelper.PermissionListener {
                override fun onDenied(permissions: List<String>) {
                    binding.connectTv.isChecked = false

                    DeviceManager.switchDeviceConnectedSound(false)
                    PreferenceStore.getInstance().put("phone_sound", true)
                }

                override fun onGranted(permissions: List<String>, allGranted: Boolean) {

                    DeviceManager.switchDeviceConnectedSound(true)
                    PreferenceStore.getInstance().put("phone_sound", false)
                    viewModel.setSound()

                }
            })

    }

    /**
     * A null adapter, or any state other than STATE_ON (for example STATE_TURNING_ON), starts no
     * BLE scan. Otherwise the scanning prompt appears before the permission request.
     */
    fun checkBluetoothState() {
        Logger.log("蓝牙状态 ${bluetoothAdapter?.state}")

        if (bluetoothAdapter != null && bluetoothAdapter?.state == BluetoothAdapter.STATE_ON) {
            showPairingPrompt()
            requestBlePermission()
        }

    }

    fun scanUsbDevices() {
        DeviceManager.scanUSBDevices(UsbScanListener())
    }

    /**
     * 点击事件绑定
     */
    fun bindClickListeners() {
        binding.closeIv.setOnClickListener { finish() }


        binding.userScreenTv.setOnClickListener {
            // Choosing the on-screen keyboard records that choice and clears already_Connected
            // before closing.
            PreferenceStore.getInstance().put("touchableKeyboardChosen", true)
            PreferenceStore.getInstance().put("already_Connected", false)
            finish()
        }


        binding.pianoGuideLl.setOnClickListener {

            ARouter.getInstance().build("/pop/DeviceConnectHelpActivity")
                .navigation(this, DefaultNavigationCallback())
        }


        binding.tvPermission.setOnClickListener {
            ARouter.getInstance().build("/pop/PermissionSettingActivity")
                .navigation(this, DefaultNavigationCallback())
        }

        binding.drumGuideLl.setOnClickListener {

            val postcard =
                ARouter.getInstance().build("/pop/DeviceDrumConnectHelpActivity")
            val bundle = Bundle()
            // The drum help screen receives connect way 3 and the devices found so far, passed as
            // a parcelable list of deviceMap's values.
            bundle.putInt("device_connect_way", 3)
            bundle.putParcelableArrayList("device_list", deviceMap.valuesToList())
            postcard.with(bundle).navigation(this, DefaultNavigationCallback())
        }
    }


    /**
     * 设备扫描回调函数
     */
    inner class BleScanListener : BleScanCallback() {
        /**
         * A failed start goes straight to the empty state. A successful start only refreshes,
         * which changes nothing while deviceMap is still empty.
         */
        override fun onScanStarted(success: Boolean) {
            if (!success) {
                handleScanState(-1)
            } else {
                handleScanState(1)
            }
        }

        override fun onScanning(result: BleDevice?) {
            result?.let {
                // Entries are keyed by it.mac. A key already present is not wrapped again, and a
                // result whose it.name is empty is never listed.
                if (!deviceMap.containsKey(it.mac) && !TextUtils.isEmpty(it.name)) {
                    deviceMap[it.mac] = it.wrap()
                    // The list is redrawn once for each new device, not once per scan.
                    handleScanState(1)
                }
            }
        }

        override fun onScanFinished(scanResultList: List<BleDevice>?) {

            // If the map is still empty when the BLE scan ends, the empty state is shown. USB
            // devices added earlier keep the list visible.
            handleScanState(if (deviceMap.size == 0) 404 else 1)
        }
    }

    inner class UsbScanListener : USBScanCallback {
        override fun onScanFinished(deviceList: List<USBDeviceInfo>) {
            runIfAlive {
                // A non-empty USB result only adds keys that are missing. Entries no longer in
                // deviceList stay listed.
                if (!deviceList.isEmpty()) {
                    for (deviceInfo in deviceList) {
                        if (!deviceMap.containsKey(deviceInfo.deviceKey)
                            && !TextUtils.isEmpty(deviceInfo.name)
                        ) {
                            deviceMap[deviceInfo.deviceKey] = deviceInfo.wrap()
                        }
                    }
                    handleScanState(1)
                } else {
                    // 列表为空时移除类型为 32 的设备
                    for (value in deviceMap) {
                        if (value.value.deviceType == 32) {
                            deviceMap.remove(value.key)
                        }
                    }
                    // When nothing remains, only the adapter is cleared and view visibility is
                    // left as it was, unlike showNoDeviceState.
                    if (deviceMap.isEmpty()) {
                        mDeviceBleAdapter.clear()
                    } else {
                        handleScanState(1)
                    }
                }


            }

        }
    }


    // -1 扫描启动失败，404 未发现设备，1 刷新设备列表
    private fun handleScanState(state: Int) {
        // Any state other than -1, 404 or 1 is ignored.
        when (state) {
            -1, 404 -> {
                showNoDeviceState()
            }

            1 -> {

                // A refresh with an empty map keeps the current view. The scanning prompt
                // therefore stays up until a device arrives or the BLE scan finishes with 404.
                if (deviceMap.size > 0) {
                    showDeviceList()
                }
            }
        }
    }

    /**
     * Each of the four show methods makes exactly one of deviceRv, noPermissionsTv,
     * scanningDeviceRl and scanningDeviceFailRl visible and hides the other three.
     */
    fun showPairingPrompt() {
        mDeviceBleAdapter.clear()
        binding.deviceRv.visibility = View.GONE
        binding.noPermissionsTv.visibility = View.GONE
        binding.scanningDeviceRl.visibility = View.VISIBLE
        binding.scanningDeviceFailRl.visibility = View.GONE
    }

    private fun showPlaceholder() {
        mDeviceBleAdapter.clear()
        binding.noPermissionsTv.visibility = View.VISIBLE
        binding.deviceRv.visibility = View.GONE
        binding.scanningDeviceRl.visibility = View.GONE
        binding.scanningDeviceFailRl.visibility = View.GONE
    }

    fun showDeviceList() {
        binding.deviceRv.visibility = View.VISIBLE
        binding.noPermissionsTv.visibility = View.GONE
        binding.scanningDeviceRl.visibility = View.GONE
        binding.scanningDeviceFailRl.visibility = View.GONE
        // The adapter is refilled from the whole map every time. Its order follows
        // ConcurrentHashMap iteration order, which is not insertion order.
        val list = mutableListOf<DeviceWrapper>()
        deviceMap.forEach {
            list.add(it.value)
        }
        // With an empty map, the adapter keeps whatever it last held.
        if (list.size > 0) {
            mDeviceBleAdapter.clear()
            mDeviceBleAdapter.addAll(list)
        }
    }

    fun showNoDeviceState() {
        mDeviceBleAdapter.clear()
        binding.deviceRv.visibility = View.GONE
        binding.noPermissionsTv.visibility = View.GONE
        binding.scanningDeviceRl.visibility = View.GONE
        binding.scanningDeviceFailRl.visibility = View.VISIBLE
    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes the receiver and listener registrations made in setupViews and asks DeviceManager
        // to stop scanning. receiver is lateinit, so setupViews must have run first.
        unregisterReceiver(receiver)
        disposable?.dispose()
        disposable = null
        DeviceManager.removeOnDeviceConnectStateListener(connectStateListener)
        DeviceManager.stopScan()
    }


    inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.log("onReceive ${intent?.action}")

            when (intent?.action) {

                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // Int.MIN_VALUE stands for a missing extra. Only STATE_OFF closes the screen;
                    // turning off, turning on and on are ignored.
                    val blueState = intent.getIntExtra(
                        BluetoothAdapter.EXTRA_STATE,
                        Int.MIN_VALUE
                    )

                    if (blueState == BluetoothAdapter.STATE_OFF) {
                        mDeviceBleAdapter.clear()
                        showToastWithContext(PNApp.context, PNApp.context.getString(R.string.ble_closed))
                        finish()
                    }
                }
            }
        }
    }

    inner class ConnectStateListener : OnDeviceConnectStateListener {
        override fun onDeviceOpen(device: PPDevice?) {
            Logger.log("DeviceConnectActivity onDeviceOpen 连接设备成功！")
            // A successful open ends the search: scanning stops, the loading dialog closes and the
            // screen finishes.
            DeviceManager.stopScan()
            mLoadingDialog.dismiss()
            finish()
        }

        override fun onDeviceClosed(device: PPDevice?, force: Boolean, reason: String) {
            Logger.log("DeviceConnectActivity onDeviceClosed 连接断开")
            // A closed device only hides the dialog; the screen stays open so another device can
            // be chosen.
            mLoadingDialog.dismiss()
        }

        override fun onConnectFail() {
            mLoadingDialog.dismiss()
            showToastWithContext(
                this@DeviceConnectActivity,
                getString(R.string.disconnected)
            )
        }

        override fun onConnecting() {
            // The isShowing check avoids showing the dialog twice. The isFinishing check avoids
            // showing a dialog on an activity that is closing.
            if (!mLoadingDialog.isShowing && !isFinishing) {
                mLoadingDialog.show()
            }
        }
    }


    override fun finish() {
        // The transition is applied on every finish: the close button, the keyboard choice,
        // Bluetooth turning off and a successful connect.
        super.finish()
        overridePendingTransition(
            R.anim.slide_bottom_up,
            R.anim.slide_up_bottom
        )
    }
}
