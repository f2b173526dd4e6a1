/*
 * Shows a half-screen panel on the end edge of the screen that lists nearby BLE and USB devices,
 * offers sound recognition or on-screen play instead, and closes itself once a device opens. Each
 * onResume registers a Bluetooth state receiver, prunes and restarts the BLE scan if the adapter
 * is on, and scans USB. The scan callbacks fill the shared `devices` map, and handleScanResult
 * then picks one of four mutually exclusive views. DeviceStateListener is registered in
 * onCreateDialog and removed in onDestroyView; it drives the loading dialog and dismissal.
 * onResume and onPause must stay paired, because onPause unregisters the receiver that onResume
 * created.
 */
package cn.ixdalia.pianist.fragment

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.DeviceBleAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.DialogFragmentDeviceConnectBinding
import cn.ixdalia.pianist.event.ViewEvent
import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import cn.ixdalia.pianist.midi.entity.wrap
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.io.device.USBDeviceInfo
import cn.ixdalia.pianist.midi.io.device.USBScanCallback
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.widget.LeakDialogFragment
import cn.ixdalia.pianist.widget.POPItemDecoration
import com.clj.fastble.data.BleDevice
import com.clj.fastble.callback.BleScanCallback
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.ConcurrentHashMap
import listener.CancelListener
import listener.DismissListener
import dialog.LoadingDialog
import app.log.AppUtils
import app.log.PermissionHelper
import app.log.PreferenceStore
import app.util.dpToPx
import app.util.runIfAlive
import app.util.setCornerBackground
import app.util.showToastFromFragment
import app.util.showToastWithContext
import com.alibaba.android.arouter.launcher.ARouter
import org.greenrobot.eventbus.EventBus
import app.util.valuesToList
import navigation.DefaultNavigationCallback
import log.Logger
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DeviceConnectDialogFragment : LeakDialogFragment() {

    private lateinit var binding: DialogFragmentDeviceConnectBinding
    private var bluetoothAdapter: BluetoothAdapter? = null
    private lateinit var deviceVm: DeviceViewModel
    private var dismissListener: DismissListener? = null
    private var cancelListener: CancelListener? = null
    /**
     * Keyed by BLE mac or USB deviceKey, so a device found twice is stored once. A concurrent map
     * lets checkBluetoothState and UsbScanListener remove entries while iterating `entries`
     * without the ConcurrentModificationException a plain HashMap would throw. The adapter only
     * sees this map's contents when showDeviceList copies them.
     */
    private val devices = ConcurrentHashMap<String, DeviceWrapper>()
    private val connectStateListener = DeviceStateListener()
    /**
     * Reassigned on every onResume and unregistered in onPause, so onPause relies on onResume
     * having initialised it first.
     */
    private lateinit var receiver: MyReceiver
    private var disposable: Disposable? = null
    /**
     * Lazy so the loading dialog is built on the first onConnecting callback; requireContext means
     * the fragment must be attached by then.
     */
    private val usbHelper: LoadingDialog by lazy { LoadingDialog(requireContext()) }
    private lateinit var mDeviceBleAdapter: DeviceBleAdapter

    /**
     * Used as the radius for both the blur-behind and the background blur in onStart.
     */
    private var blurRadius = 70

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.LeftToRightDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The binding is created here rather than in onCreateView because the dialog takes the
        // root view directly; every later binding access depends on this line having run.
        binding = inflateBinding()
        deviceVm = getViewModel()
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dismissListener = DismissListener(this@DeviceConnectDialogFragment)
        dialog.setOnDismissListener(dismissListener)
        cancelListener = CancelListener(this@DeviceConnectDialogFragment)
        dialog.setOnCancelListener(cancelListener)

        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)

            val layoutParams = dialogWindow.attributes
            layoutParams.gravity = Gravity.END
            // Half the screen width, anchored by END gravity with full height. For example, a 2400
            // px wide screen gives a 1200 px panel on the right in a left-to-right layout.
            layoutParams.width = AppUtils.getScreenWidth(requireContext()) / 2
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            dialogWindow.attributes = layoutParams
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        binding.deviceNameTv.text = resources.getString(R.string.piano_sound_discern)
        binding.soundTips.text = resources.getString(R.string.piano_sound_tips)
        // Eight radii are two per corner (x and y) for four corners, all 16dp, so every corner is
        // rounded equally.
        binding.constraint.setCornerBackground(
            floatArrayOf(
                16.dpToPx(), 16.dpToPx(),
                16.dpToPx(), 16.dpToPx(),
                16.dpToPx(), 16.dpToPx(),
                16.dpToPx(), 16.dpToPx()
            ), Color.parseColor("#802C2F38")
        )

        // The initial state is set before the listener is attached, so restoring the switch does
        // not trigger handleSoundSwitch.
        binding.connectTv.isChecked = DeviceManager.isDeviceConnectedSound()
        binding.connectTv.setOnCheckedChangeListener { _, checked ->
            handleSoundSwitch(checked)
        }

        mDeviceBleAdapter = DeviceBleAdapter()
        binding.deviceRv.adapter = mDeviceBleAdapter
        binding.deviceRv.layoutManager = LinearLayoutManager(requireContext())
        binding.deviceRv.addItemDecoration(POPItemDecoration())
        binding.deviceRv.isNestedScrollingEnabled = false

        binding.pianoGuideLl.setCornerBackground(
            floatArrayOf(
                12.dpToPx(), 12.dpToPx(),
                12.dpToPx(), 12.dpToPx(),
                12.dpToPx(), 12.dpToPx(),
                12.dpToPx(), 12.dpToPx()
            ), ContextCompat.getColor(requireContext(), R.color.mainColor)
        )

        binding.drumGuideLl.setCornerBackground(
            floatArrayOf(
                12.dpToPx(), 12.dpToPx(),
                12.dpToPx(), 12.dpToPx(),
                12.dpToPx(), 12.dpToPx(),
                12.dpToPx(), 12.dpToPx()
            ), ContextCompat.getColor(requireContext(), R.color.mainColor)
        )

        bindClickListeners()
        // Must stay paired with the removal in onDestroyView, or callbacks would reach a destroyed
        // view.
        DeviceManager.addOnDeviceConnectStateListener(connectStateListener)
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
        disposable = null
        dismissListener = null
        cancelListener = null
        DeviceManager.removeOnDeviceConnectStateListener(connectStateListener)
        // Stops any running scan so late scan callbacks do not touch this fragment after its view
        // is gone.
        DeviceManager.stopScan()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the adapter's items are cleared; the `devices` map survives and is pruned again on
        // the next checkBluetoothState.
        mDeviceBleAdapter.clear()
    }

    @Suppress("DEPRECATION")
    override fun onStart() {
        super.onStart()
        val win = dialog!!.window
        // Window blur exists only from API 31 (S), so older devices keep the plain transparent
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && win != null) {
            try {
                if (win.decorView != null && win.attributes != null) {
                    win.attributes.blurBehindRadius = blurRadius
                    win.setFlags(
                        WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                        WindowManager.LayoutParams.FLAG_BLUR_BEHIND
                    )
                    win.setBackgroundBlurRadius(blurRadius)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onPause() {
        super.onPause()
        mDeviceBleAdapter.clear()
        // Unregisters the receiver registered in onResume; a second unregister without a register
        // would throw IllegalArgumentException.
        activity?.unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()
        Logger.log("onReceive onResume ${mDeviceBleAdapter.items.size}")
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        receiver = MyReceiver()
        // On API 33+ the registerReceiver overload with an explicit export flag is used; older
        // levels use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity?.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            @Suppress("DEPRECATION")
            activity?.registerReceiver(receiver, filter)
        }
        // BLE is checked first, then USB; both scans write into the same map, so the list shows
        // the union of their results.
        checkBluetoothState()
        scanUsbDevices()
    }

    /**
     * Every path writes the opposite boolean to "phone_sound", posts "sound_recognize" and
     * dismisses. Only the granted path also calls deviceVm.setSound; a denial turns sound
     * recognition off even though the switch was checked.
     */
    private fun handleSoundSwitch(enabled: Boolean) {
        if (enabled) {
            val message = resources.getString(R.string.sound_conect_tips)
            PermissionHelper.requestRecordAudio(requireActivity(), message, object : PermissionHelper.PermissionListener {
                override fun onGranted(
                    permissions: List<String>,
                    allGranted: Boolean
                ) {
                    DeviceManager.switchDeviceConnectedSound(true)
                    PreferenceStore.getInstance().put("phone_sound", false)
                    deviceVm.setSound()
                    EventBus.getDefault().post(ViewEvent("sound_recognize"))
                    dismiss()
                }

                override fun onDenied(permissions: List<String>) {
                    DeviceManager.switchDeviceConnectedSound(false)
                    PreferenceStore.getInstance().put("phone_sound", true)
                    EventBus.getDefault().post(ViewEvent("sound_recognize"))
                    dismiss()
                }
            })
        } else {
            DeviceManager.switchDeviceConnectedSound(false)
            PreferenceStore.getInstance().put("phone_sound", true)
            EventBus.getDefault().post(ViewEvent("sound_recognize"))
            dismiss()
        }
    }

    private fun checkBluetoothState() {
        // BLE entries with an empty name are dropped before rescanning, so unnamed devices never
        // stay listed.
        devices.entries.forEach {
            // 16: BLE device
            if (it.value.deviceType == 16) {
                if (TextUtils.isEmpty(it.value.bleDevice?.name))
                    devices.remove(it.key)
            }
        }
        // If the adapter is missing or not ON, no BLE scan starts and the views stay as they were;
        // only USB results can change them.
        if (bluetoothAdapter != null && bluetoothAdapter!!.state == BluetoothAdapter.STATE_ON) {
            showBluetoothTips()
            startBleScan()
        }
    }

    private fun startBleScan() {
        val message = resources.getString(R.string.ble_conect_tips)
        PermissionHelper.requestBluetooth(requireActivity(), message, object : PermissionHelper.PermissionListener {
            override fun onGranted(
                permissions: List<String>,
                allGranted: Boolean
            ) {
                DeviceManager.scanBleDevices(BleScanListener())
            }

            override fun onDenied(permissions: List<String>) {
                // Denial keeps already-known devices visible. Otherwise showScanningState runs,
                // which reveals noPermissionsTv rather than the scanning view.
                if (devices.size > 0) showDeviceList() else showScanningState()
            }
        })
    }

    private fun scanUsbDevices() {
        DeviceManager.scanUSBDevices(UsbScanListener())
    }

    /**
     * Start failure maps to -1, which shows the failure view. Start success maps to 1, which
     * changes nothing while the map is empty, so the scanning view from showBluetoothTips stays
     * up.
     */
    private inner class BleScanListener : BleScanCallback() {
        override fun onScanStarted(success: Boolean) {
            if (!success) {
                handleScanResult(-1)
            } else {
                handleScanResult(1)
            }
        }

        override fun onScanning(bleDevice: BleDevice?) {
            if (bleDevice != null) {
                // Each device is deduplicated by mac and unnamed devices are skipped. Every newly
                // added device triggers a full rebuild of the list.
                if (!devices.containsKey(bleDevice.mac) && !TextUtils.isEmpty(bleDevice.name)) {
                    devices[bleDevice.mac] = bleDevice.wrap()
                    handleScanResult(1)
                }
            }
        }

        override fun onScanFinished(scanResultList: MutableList<BleDevice>?) {
            // The map also holds USB entries, so 404 is reached only when neither BLE nor USB
            // found anything.
            val state = if (devices.size == 0) 404 else 1
            handleScanResult(state)
        }
    }

    private inner class UsbScanListener : USBScanCallback {
        override fun onScanFinished(deviceList: List<USBDeviceInfo>) {
            runIfAlive {
                // A non-empty result adds only new, named devices, then refreshes the view with
                // state 1.
                if (deviceList.isNotEmpty()) {
                    deviceList.forEach {
                        if (!devices.containsKey(it.deviceKey) && !TextUtils.isEmpty(it.name)) {
                            devices[it.deviceKey] = it.wrap()
                        }
                    }
                    handleScanResult(1)
                } else {
                    // An empty USB result means nothing is attached, so stale USB entries (type
                    // 32) are removed.
                    devices.entries.forEach {
                        // 32: USB device
                        if (it.value.deviceType == 32) devices.remove(it.key)
                    }
                    if (devices.isEmpty()) {
                        // With the map empty only the adapter is cleared; the visible state view
                        // is left as it was.
                        mDeviceBleAdapter.clear()
                    } else {
                        handleScanResult(1)
                    }
                }
            }
        }
    }

    // -1: scan could not start, 404: scan ended without devices, 1: devices may be listed
    private fun handleScanResult(state: Int) {
        // Example: 404 shows the failure view. State 1 with an empty map does nothing, which
        // leaves the scanning or permission view in place.
        when (state) {
            -1, 404 -> {
                showNoDeviceState()
            }

            1 -> {
                if (devices.size > 0) {
                    showDeviceList()
                }
            }
        }
    }

    /**
     * Reacts to connection progress reported by DeviceManager: it shows the loading dialog while
     * connecting and closes it on every outcome.
     */
    private inner class DeviceStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
            usbHelper.show()
        }

        override fun onDeviceOpen(target: PPDevice?) {
            usbHelper.dismiss()
            // The state-loss variant is used because this callback may arrive after the fragment's
            // state has been saved, where plain dismiss would throw.
            dismissAllowingStateLoss()
            DeviceManager.stopScan()
        }

        override fun onDeviceClosed(target: PPDevice?, isDebugDevice: Boolean, reason: String) {
            usbHelper.dismiss()
            Logger.log("DeviceConnectActivity onDeviceClosed 连接断开")
        }

        override fun onConnectFail() {
            usbHelper.dismiss()
            // A failed connection keeps the panel open so the user can pick another device.
            showToastFromFragment(R.string.disconnected)
        }
    }

    private fun bindClickListeners() {
        binding.closeIv.setOnClickListener { dismiss() }
        binding.userScreenTv.setOnClickListener {
            // Choosing the on-screen keyboard records that choice and clears "already_Connected"
            // before notifying listeners through EventBus.
            PreferenceStore.getInstance().put("touchableKeyboardChosen", true)
            PreferenceStore.getInstance().put("already_Connected", false)
            EventBus.getDefault().post(ViewEvent("screen_play"))
            dismiss()
        }
        binding.pianoGuideLl.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/DeviceConnectHelpActivity").navigation(requireContext(), DefaultNavigationCallback())
        }
        binding.tvPermission.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/PermissionSettingActivity").navigation(requireContext(), DefaultNavigationCallback())
        }
        binding.drumGuideLl.setOnClickListener {
            val postcard = ARouter.getInstance().build("/pop/DeviceDrumConnectHelpActivity")
            val bundle = Bundle()
            bundle.putInt("device_connect_way", 3)
            // Passes a snapshot of the currently known devices, with connect way 3, to the drum
            // help screen.
            bundle.putParcelableArrayList("device_list", devices.valuesToList())
            postcard.with(bundle)
                .navigation(requireContext(), DefaultNavigationCallback())
        }
    }

    /**
     * Rebuilds the adapter from the map's values each time. With an empty map the list is made
     * visible but keeps whatever items it already had.
     */
    private fun showDeviceList() {
        binding.deviceRv.visibility = View.VISIBLE
        binding.noPermissionsTv.visibility = View.GONE
        binding.scanningDeviceRl.visibility = View.GONE
        binding.scanningDeviceFailRl.visibility = View.GONE
        val list = arrayListOf<DeviceWrapper>()
        devices.entries.forEach {
            list.add(it.value)
        }
        if (list.size > 0) {
            mDeviceBleAdapter.clear()
            mDeviceBleAdapter.addAll(list)
        }
    }

    /**
     * Despite its name, this shows the no-permission text and hides the list, the scanning view
     * and the failure view.
     */
    private fun showScanningState() {
        mDeviceBleAdapter.clear()
        binding.noPermissionsTv.visibility = View.VISIBLE
        binding.deviceRv.visibility = View.GONE
        binding.scanningDeviceRl.visibility = View.GONE
        binding.scanningDeviceFailRl.visibility = View.GONE
    }

    private fun showNoDeviceState() {
        binding.deviceRv.visibility = View.GONE
        binding.noPermissionsTv.visibility = View.GONE
        binding.scanningDeviceRl.visibility = View.GONE
        binding.scanningDeviceFailRl.visibility = View.VISIBLE
    }

    /**
     * Shown when a BLE scan is about to start; it stays until a scan result replaces it.
     */
    private fun showBluetoothTips() {
        binding.deviceRv.visibility = View.GONE
        binding.noPermissionsTv.visibility = View.GONE
        binding.scanningDeviceRl.visibility = View.VISIBLE
        binding.scanningDeviceFailRl.visibility = View.GONE
    }

    private fun inflateBinding() = DialogFragmentDeviceConnectBinding.inflate(layoutInflater)

    /**
     * Only a transition to STATE_OFF is handled: the list is cleared, a toast is shown through the
     * application context, and the panel closes. Turning Bluetooth back on is picked up by the
     * next onResume, not here.
     */
    private inner class MyReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Logger.log("onReceive ${intent?.action}")
            when (intent?.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    when (intent?.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        BluetoothAdapter.STATE_OFF -> {
                            mDeviceBleAdapter.clear()
                            showToastWithContext(PNApp.context, PNApp.context.getString(R.string.ble_closed))
                            dismiss()
                        }
                    }
                }

                else -> {}
            }
        }
    }
}
