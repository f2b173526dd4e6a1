/*
 * Guides the user through three steps of connecting a piano, either over Bluetooth when deviceType
 * is 1 or over USB/OTG for any other value, and lists the devices found in the last step. The step
 * counter drives updateStepUi, which toggles views, plays or pauses the bundled help video and, on
 * the final step, starts a scan. Bluetooth and USB scan callbacks both write into the shared
 * scannedDevices map, keyed by MAC or device key, and refreshDeviceList copies that map into the
 * list adapter. A connect-state listener registered in initData shows or hides a loading dialog,
 * and onDestroy removes it, stops scanning and releases the players.
 */
package cn.ixdalia.pianist.fragment

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.DefaultNavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import dialog.LoadingDialog
import app.router.PopRouter
import app.log.PermissionHelper
import app.player.VideoViewHolder
import app.util.runIfAlive
import app.util.showToastFromFragment
import cn.ixdalia.pianist.adapter.DeviceBleAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.FragmentDeviceConnectHelpBinding
import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import cn.ixdalia.pianist.midi.entity.wrap
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.midi.io.device.USBDeviceInfo
import cn.ixdalia.pianist.midi.io.device.USBScanCallback
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.video.VideoPlayerConfig
import cn.ixdalia.pianist.video.VideoView
import com.clj.fastble.data.BleDevice
import java.util.concurrent.ConcurrentHashMap

class DeviceConnectHelpFragment :
    BaseVMFragment2_0<DeviceViewModel, FragmentDeviceConnectHelpBinding>() {
    /**
     * Ranges from 0 to 2; only the tvNext click raises it, and it stops at 2, so updateStepUi's
     * else branch is always the final step.
     */
    private var step = 0; // 当前第几步
    /**
     * Read from the arguments in initData. A value of 1 selects the Bluetooth path; anything else,
     * including -1 when there are no arguments, selects the USB path.
     */
    private var deviceType = -1;

    /**
     * Null when the device has no Bluetooth adapter; checkBluetoothEnabled then reads state -1 and
     * takes the Bluetooth-off branch.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null

    private lateinit var mDeviceBleAdapter: DeviceBleAdapter // 蓝牙设备列表
    private var disposable: io.reactivex.rxjava3.disposables.Disposable? = null
    /**
     * One instance is kept so that the object initData registers with DeviceManager is the same
     * one onDestroy removes.
     */
    private val connectStateListener = ConnectStateListener()


    /**
     * Mirrors connection progress in the loading dialog: it is shown on connecting and dismissed
     * on open, close or failure, and only a failure adds a toast. Opening a device also stops any
     * running scan.
     */
    private inner class ConnectStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
            progressDialog.show()
        }

        override fun onDeviceOpen(device: PPDevice?) {
            DeviceManager.stopScan()
            progressDialog.dismiss()
        }


        override fun onDeviceClosed(device: PPDevice?, isProcessDisconnect: Boolean, reason: String) {
            progressDialog.dismiss()
        }

        override fun onConnectFail() {
            progressDialog.dismiss()
            showToastFromFragment(cn.ixdalia.pianist.R.string.disconnected)
        }
    }

    /**
     * Built on first use, so requireContext is only called once a connect callback actually fires.
     */
    private val progressDialog by lazy {
        LoadingDialog(requireContext())
    }

    /**
     * 扫描到的设备
     */
    private val scannedDevices = ConcurrentHashMap<String, DeviceWrapper>()

    /**
     * Feeds FastBle scan events into scannedDevices. Only code 1 leads to a list refresh in
     * notifyScanState, so the -1 and 404 codes sent here change nothing on screen.
     */
    private inner class BleScanCallback : com.clj.fastble.callback.BleScanCallback() {
        override fun onScanFinished(scanResultList: List<BleDevice>?) {
            notifyScanState(
                if (scannedDevices.size == 0) 404 else 1
            )
        }

        override fun onScanStarted(success: Boolean) {
            if (!success) {
                notifyScanState(-1);
            } else {
                notifyScanState(1)
            }
        }

        override fun onScanning(result: BleDevice?) {
            // Skips null results, MACs already in the map and devices without a name, so each
            // named device is added once and the list refreshes only when a new entry arrives.
            if (result != null && !scannedDevices.containsKey(result.mac) && !TextUtils.isEmpty(result.name)) {
                scannedDevices[result.mac] = result.wrap();
                notifyScanState(1)
            }
        }
    }

    /**
     * A non-empty result merges named, unseen devices by deviceKey. An empty result drops entries
     * whose deviceType is 32, then either clears the adapter or refreshes it with what remains.
     */
    private inner class UsbScanner : USBScanCallback {
        override fun onScanFinished(deviceList: List<USBDeviceInfo>) {
            runIfAlive {
                if (deviceList.isNotEmpty()) {
                    deviceList.forEach { device: USBDeviceInfo ->
                        if (!scannedDevices.containsKey(device.deviceKey) && !TextUtils.isEmpty(device.name)) {
                            scannedDevices[device.deviceKey] = device.wrap()
                        }
                    }
                    notifyScanState(stateCode = 1)
                } else {
                    // usb断开后 从scannedDevices中将usb设备移除
                    scannedDevices.entries.forEach {
                        // Removing entries while iterating is allowed because ConcurrentHashMap
                        // iterators are weakly consistent and never throw
                        // ConcurrentModificationException.
                        if (it.value.deviceType == 32) {
                            scannedDevices.remove(it.key)
                        }
                    }
                    // notifyScanState ignores an empty map, so the adapter has to be cleared here
                    // directly, or the removed entries would stay visible.
                    if (scannedDevices.isEmpty()) {
                        mDeviceBleAdapter.clear()
                    } else {
                        notifyScanState(stateCode = 1)
                    }
                }
            }
        }
    }


    /**
     * Refreshes only for code 1 with at least one stored device. Any other code or an empty map
     * leaves the list unchanged; for example, a Bluetooth scan that finishes with nothing found
     * passes 404 and nothing happens.
     */
    private fun notifyScanState(stateCode: Int) {
        if (isDetached) {
            return
        }
        if (stateCode == 1 && scannedDevices.size > 0) {
            refreshDeviceList()
        }
    }


    /**
     * Unregisters the listener and stops scanning, then releases both the shared VideoViewHolder
     * instance and this screen's help video.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.run {
            dispose()
            disposable = null
        }
        DeviceManager.removeOnDeviceConnectStateListener(connectStateListener)
        DeviceManager.stopScan()
        VideoViewHolder.getInstance().release()
        binding.helpVideo?.release()
    }

    /**
     * Pauses the looping help video while the fragment is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.helpVideo.pause()
    }

    override fun createViewModel(): DeviceViewModel {
        return getViewModel()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentDeviceConnectHelpBinding {
        return FragmentDeviceConnectHelpBinding.inflate(
            inflater,
            container,
            false
        )
    }


    /**
     * Order matters: deviceType must be set before updateStepUi, which picks the tip text, video
     * and scan type from it, and the adapter must exist before any scan result reaches
     * refreshDeviceList.
     */
    override fun initData() {
        deviceType = arguments?.getInt("deviceType") ?: -1
        // 获取蓝牙适配器
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        mDeviceBleAdapter = DeviceBleAdapter()
        binding.deviceRv.adapter = mDeviceBleAdapter
        binding.deviceRv.layoutManager =
            LinearLayoutManager(
                requireContext()
            )
        binding.deviceRv.isNestedScrollingEnabled = false
        DeviceManager.addOnDeviceConnectStateListener(connectStateListener)
        configurePlayer(binding.helpVideo)
        updateStepUi()
        bindClickListeners()

    }

    /**
     * 扫描设备
     */
    private fun scanForDevices() {
        // Bluetooth needs the adapter switched on and permission granted before scanning; every
        // other type goes straight to the USB check.
        if (deviceType == 1) { //蓝牙
            checkBluetoothEnabled()
        } else {
            scanUsbDevices()
        }
    }

    /**
     * Scanning starts only from onGranted; if permission is refused, no scan runs and the list
     * keeps its current contents.
     */
    private fun requestBlePermissionAndScan() {
        PermissionHelper.requestBluetooth(
            requireActivity(),
            resources.getString(cn.ixdalia.pianist.R.string.ble_conect_tips),
            object : PermissionHelper.PermissionListener {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    DeviceManager.scanBleDevices(BleScanCallback())
                }
            }
        );
    }

    private fun checkBluetoothEnabled() {
        // A missing adapter yields -1, which never equals STATE_ON, so it is handled the same as
        // Bluetooth being switched off.
        val sta: Int = bluetoothAdapter?.state ?: -1
        if (sta == BluetoothAdapter.STATE_ON) {
            requestBlePermissionAndScan();
        } else {
            // Shows the Bluetooth-off panel in place of a scan.
            binding.deviceStateRl.visibility = VISIBLE
        }
    }

    private fun scanUsbDevices() {
        val manager: UsbManager =
            requireContext().getSystemService(Context.USB_SERVICE) as UsbManager
        val devices: HashMap<String, UsbDevice> =
            manager.deviceList
        // With no attached USB device, no DeviceManager scan is started, so UsbScanner receives no
        // callback from this call.
        if (devices.size != 0) {
            DeviceManager.scanUSBDevices(UsbScanner())
        }
    }

    private fun bindClickListeners() {
        binding.tvNext.setOnClickListener {
            // Caps the step at 2 so that updateStepUi never receives a value past the final step.
            if (step < 2) {
                step++
            }
            updateStepUi()
        }
        binding.videoGuideTv.setOnClickListener {
            playTipVideo()
        }

        binding.tvPermission.setOnClickListener {
            // Opens the permission settings screen by its ARouter path; DefaultNavigationCallback
            // receives the routing result.
            ARouter.getInstance().build("/pop/PermissionSettingActivity").navigation(requireContext(), DefaultNavigationCallback())
        }
    }

    private fun configurePlayer(helpVideo: VideoView) {
        // Loops the clip and disables audio focus; playHelpVideo also mutes it.
        helpVideo.setPlayerConfig(
            VideoPlayerConfig.PlayerConfigBuilder().loop().disableAudioFocus().build()
        )
        helpVideo.setScreenScale(5)
    }


    private fun refreshDeviceList() {
        if (isDetached) {
            return
        }
        // Copies the map's values into a separate list, so the adapter receives a fixed snapshot
        // even if scan callbacks change the map in the meantime.
        val list: List<DeviceWrapper> = ArrayList<DeviceWrapper>().apply {
            scannedDevices.entries.forEach {
                add(it.value)
            }
        }
        // An empty snapshot leaves the adapter as it is; UsbScanner clears the adapter itself in
        // that case.
        if (list.isNotEmpty()) {
            mDeviceBleAdapter.clear()
            mDeviceBleAdapter.addAll(list)
        }
    }

    private fun playHelpVideo() {
        try {
            // Bluetooth uses blueTooth.mp4 and every other type uses otg.mp4, both opened from the
            // app assets.
            val file = if (deviceType == 1) "video/blueTooth.mp4" else "video/otg.mp4"
            val afd = requireContext().assets.openFd(file)
            binding.helpVideo.setAssetFileDescriptor(afd)
            binding.helpVideo.setMute(true)
            binding.helpVideo.start()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun pauseVideo() {
        binding.helpVideo.pause()
    }

    /**
     * 更新界面显示
     */
    private fun updateStepUi() {
        // Each branch sets all three step markers and labels, so the current step is purple and
        // the others gray. For example, step 1 makes step2Tv purple, shows and starts the help
        // video, and picks the Bluetooth or OTG tip.
        when (step) {
            0 -> {
                binding.step1Tv.setBackgroundResource(cn.ixdalia.pianist.R.drawable.shape_purple_oval)
                binding.step2Tv.setBackgroundResource(cn.ixdalia.pianist.R.drawable.shape_gray_oval)
                binding.step3Tv.setBackgroundResource(cn.ixdalia.pianist.R.drawable.shape_gray_oval)
                binding.pianoOnTv.setTextColor(requireContext().getColor(cn.ixdalia.pianist.R.color.purple59))
                binding.deviceConnectStateTv.setTextColor(requireContext().getColor(cn.ixdalia.pianist.R.color.textFontColorOpacity))
                binding.pianoConnectTv.setTextColor(requireContext().getColor(cn.ixdalia.pianist.R.color.textFontColorOpacity))
                binding.openPianoIv.visibility = VISIBLE
                binding.helpVideo.visibility = GONE
                binding.deviceRv.visibility = GONE
                binding.tvNext.visibility = VISIBLE

                binding.tipTv.visibility = VISIBLE
                binding.tipTv.text = getString(cn.ixdalia.pianist.R.string.piano_on_tip)

            }

            1 -> {
                binding.step1Tv.setBackgroundResource(cn.ixdalia.pianist.R.drawable.shape_gray_oval)
                binding.step2Tv.setBackgroundResource(cn.ixdalia.pianist.R.drawable.shape_purple_oval)
                binding.step3Tv.setBackgroundResource(cn.ixdalia.pianist.R.drawable.shape_gray_oval)
                binding.pianoOnTv.setTextColor(requireContext().getColor(cn.ixdalia.pianist.R.color.textFontColorOpacity))
                binding.deviceConnectStateTv.setTextColor(requireContext().getColor(cn.ixdalia.pianist.R.color.purple59))
                binding.pianoConnectTv.setTextColor(requireContext().getColor(cn.ixdalia.pianist.R.color.textFontColorOpacity))
                binding.openPianoIv.visibility = GONE
                binding.helpVideo.visibility = VISIBLE
                binding.deviceRv.visibility = GONE
                binding.tvNext.visibility = VISIBLE
                playHelpVideo()
                binding.tipTv.visibility = VISIBLE

                if (deviceType == 1) { // 蓝牙
                    binding.tipTv.text = getString(cn.ixdalia.pianist.R.string.ble_on_tip)
                } else {
                    binding.tipTv.text = getString(cn.ixdalia.pianist.R.string.otg_tip)
                }
            }

            else -> {
                binding.step1Tv.setBackgroundResource(cn.ixdalia.pianist.R.drawable.shape_gray_oval)
                binding.step2Tv.setBackgroundResource(cn.ixdalia.pianist.R.drawable.shape_gray_oval)
                binding.step3Tv.setBackgroundResource(cn.ixdalia.pianist.R.drawable.shape_purple_oval)
                binding.pianoOnTv.setTextColor(requireContext().getColor(cn.ixdalia.pianist.R.color.textFontColorOpacity))
                binding.deviceConnectStateTv.setTextColor(requireContext().getColor(cn.ixdalia.pianist.R.color.textFontColorOpacity))
                binding.pianoConnectTv.setTextColor(requireContext().getColor(cn.ixdalia.pianist.R.color.purple59))
                binding.openPianoIv.visibility = GONE
                binding.helpVideo.visibility = GONE
                binding.deviceRv.visibility = VISIBLE
                binding.tvNext.visibility = GONE
                binding.tipTv.visibility = GONE
                // The final step stops the video, starts a scan and at once shows any devices that
                // earlier scans already put into scannedDevices, since the map is never cleared
                // between scans.
                pauseVideo()
                scanForDevices()
                refreshDeviceList()
            }
        }
    }

    /**
     * 播放蓝牙开启/otg引导视频
     */
    private fun playTipVideo() {
        // numberEntries is checked and then read again inside let; navigation happens only when
        // the video URL for the current device type is non-empty.
        if (PNApp.numberEntries() != null) {
            PNApp.numberEntries()?.let { number ->
                if (deviceType == 1) {
                    if (!TextUtils.isEmpty(number.videoBle)) {
                        ARouter.getInstance().build("/pop/VideoPlayer").withString("video", number.videoBle).navigation()
                    }
                } else {
                    if (!TextUtils.isEmpty(number.videoUsb)) {
                        ARouter.getInstance().build("/pop/VideoPlayer").withString("video", number.videoUsb).navigation()
                    }
                }
            }
        }
    }

    /**
     * Only the middle label depends on deviceType; both branches set the same first and third
     * texts.
     */
    override fun initViews() {
        if (deviceType == 1) {
            binding.pianoOnTv.text = getString(cn.ixdalia.pianist.R.string.piano_on)
            binding.deviceConnectStateTv.text = getString(cn.ixdalia.pianist.R.string.ble_on)
            binding.pianoConnectTv.text = getString(cn.ixdalia.pianist.R.string.piano_connect)
        } else {
            binding.pianoOnTv.text = getString(cn.ixdalia.pianist.R.string.piano_on)
            binding.deviceConnectStateTv.text = getString(cn.ixdalia.pianist.R.string.find_otg)
            binding.pianoConnectTv.text = getString(cn.ixdalia.pianist.R.string.piano_connect)
        }
    }

    override fun initListeners() {
    }

    companion object Factory {
        /**
         * Stores deviceType in the arguments bundle under the same key initData reads, so the
         * value survives when the fragment is recreated.
         */
        fun createWithDeviceType(deviceType: Int): DeviceConnectHelpFragment {
            val fragment =
                DeviceConnectHelpFragment()
            val bundle = Bundle()
            bundle.putInt("deviceType", deviceType)
            fragment.arguments = bundle
            return fragment
        }
    }

}
