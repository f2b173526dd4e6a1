/*
 * Walks the user through connecting an instrument in three guide steps, with previous and next
 * buttons that keep pageIndex within 0..2 and redraw the whole page through updateStepView. The
 * last step lists the devices passed in the launching intent, but fills the list only while the
 * Bluetooth adapter reports STATE_ON. A listener is registered with DeviceManager in initViews and
 * removed in onDestroy. It shows a loading dialog while a connection is being made and switches
 * the page to a connected state once a device opens. The connect way read from the intent chooses
 * between the Bluetooth and USB tutorial videos.
 */
package cn.ixdalia.pianist.activity

import android.bluetooth.BluetoothAdapter
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.DeviceBleAdapter
import cn.ixdalia.pianist.base.PNApp
import cn.ixdalia.pianist.databinding.ActivityDeviceDrumConnectHelpBinding
import cn.ixdalia.pianist.midi.entity.DeviceWrapper
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.video.VideoPlayerConfig
import cn.ixdalia.pianist.video.VideoView
import cn.ixdalia.pianist.widget.POPItemDecoration
import device.DeviceUtils
import dialog.LoadingDialog
import com.alibaba.android.arouter.facade.annotation.Route
import log.Logger
import com.alibaba.android.arouter.launcher.ARouter
import navigation.DefaultNavigationCallback
import me.jessyan.autosize.internal.CustomAdapt
import app.player.VideoViewHolder
import app.router.PopRouter
import app.util.runSafely

/**
 * ARouter opens this screen by this path; callers can pass EXTRA_CONNECT_WAY and EXTRA_DEVICE_LIST
 * as extras.
 */
@Route(path = "/pop/DeviceDrumConnectHelpActivity")
class DeviceDrumConnectHelpActivity :
    BaseActivity2_0<ActivityDeviceDrumConnectHelpBinding>(), CustomAdapt {

    /**
     * Current guide step, kept within 0..2 by the click handlers. Steps 0 and 1 show the
     * instruction panel, and step 2 shows the device list.
     */
    private var pageIndex = 0
    /**
     * Comes from the EXTRA_DEVICE_LIST extra and is null when the extra is absent; the last step
     * then shows the state panel instead of the list.
     */
    private var deviceList: ArrayList<DeviceWrapper>? = null

    private lateinit var deviceBleAdapter: DeviceBleAdapter
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Set true only by showConnectedState and set back to false in onDeviceClosed.
     */
    private var isConnected = false
    /**
     * A single instance is kept so that onDestroy removes the same object that initViews added.
     */
    private val connectStateListener = ConnectStateListener()
    private var bluetoothAdapter: BluetoothAdapter? = null

    private var connectWay = CONNECT_WAY_BLUETOOTH

    override fun getLayoutId(): Int = R.layout.activity_device_drum_connect_help

    /**
     * loadingDialog is created before the listener is registered because the listener's callbacks
     * use it.
     */
    override fun initViews() {
        loadingDialog =
            LoadingDialog(this)
        // Replaces the field's initial value; if the intent has no connect way, OTG is assumed, so
        // the tutorial link uses videoUsb.
        connectWay =
            intent.getIntExtra(EXTRA_CONNECT_WAY, CONNECT_WAY_OTG)
        deviceList = intent.getParcelableArrayListExtra(EXTRA_DEVICE_LIST)

        DeviceManager.addOnDeviceConnectStateListener(connectStateListener)
        // getDefaultAdapter returns null on hardware without Bluetooth; refreshDeviceList then
        // reads a null state and takes its not-on branch.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        deviceBleAdapter = DeviceBleAdapter()

        binding.deviceRv.apply {
            adapter = deviceBleAdapter
            layoutManager = LinearLayoutManager(this@DeviceDrumConnectHelpActivity)
            addItemDecoration(POPItemDecoration())
            isNestedScrollingEnabled = false
        }
        bindClickListeners()
        // pageIndex starts at 0, so this draws step 0 right away.
        updateStepView()
    }

    override fun initData() {
    }

    /**
     * Design width for AutoSize: 930 dp on tablets and 390 dp on phones.
     */
    override fun getSizeInDp(): Float = if (DeviceUtils.isTablet(this)) 930f else 390f


    /**
     * Tablets scale by width in landscape and phones scale by width in portrait; in the other
     * orientation both scale by height.
     */
    override fun isBaseOnWidth(): Boolean {
        return if (DeviceUtils.isTablet(this)) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    private fun bindClickListeners() {
        binding.closeIv.setOnClickListener { finish() }
        // Pressing previous on step 0, or next on step 2, leaves pageIndex unchanged but still
        // redraws the page. On step 2 that runs refreshDeviceList again.
        binding.previousIv.setOnClickListener {
            if (pageIndex > 0) {
                pageIndex--
            }
            updateStepView()
        }
        binding.nextIv.setOnClickListener {
            if (pageIndex < 2) {
                pageIndex++
            }
            updateStepView()
        }
        binding.videoGuideTv.setOnClickListener { openVideoTutorial() }
        binding.tvPermission.setOnClickListener {
            ARouter.getInstance().build("/pop/PermissionSettingActivity").navigation(this, DefaultNavigationCallback())
        }
    }

    /**
     * Builds a player config that loops and does not request audio focus, then applies it to the
     * given view.
     */
    private fun setupVideo(videoView: VideoView) {
        val config = VideoPlayerConfig.PlayerConfigBuilder()
            .loop()
            .disableAudioFocus()
            .build()
        videoView.setPlayerConfig(config)
        videoView.setScreenScale(5)
    }

    /**
     * Swaps the list for the state panel and shows the success icon and the "connected" text,
     * whatever step is current.
     */
    private fun showConnectedState() {
        binding.deviceRv.visibility = View.GONE
        binding.scanningDeviceFailIv.setImageResource(R.drawable.icon_connect_success)
        binding.deviceStateRl.visibility = View.VISIBLE
        binding.deviceStateTv.text = getString(R.string.connected)
        isConnected = true
    }

    /**
     * With Bluetooth on and a non-empty list, the adapter is cleared before it is refilled, so
     * repeated visits to step 2 do not duplicate rows. An empty or null list shows the state panel
     * instead. With Bluetooth off or no adapter, only the state panel's visibility is set.
     */
    private fun refreshDeviceList() {
        if (bluetoothAdapter?.state == BluetoothAdapter.STATE_ON) {
            if (deviceList.isNullOrEmpty().not()) {
                deviceBleAdapter.run {
                    clear()
                    addAll(deviceList)
                }
                binding.deviceRv.visibility = View.VISIBLE
                binding.deviceStateRl.visibility = View.GONE
            } else {
                binding.deviceRv.visibility = View.GONE
                binding.deviceStateRl.visibility = View.VISIBLE
            }
        } else {
            binding.deviceStateRl.visibility = View.VISIBLE
        }
    }

    /**
     * Bluetooth uses video/blueTooth.mp4, while USB and OTG both use video/otg.mp4; the video
     * plays muted. Any throwable, such as openFd failing on a missing asset, is caught and
     * printed, so the screen stays open.
     */
    private fun playGuideVideo() {
        try {
            val videoFileName = if (connectWay == CONNECT_WAY_BLUETOOTH) {
                "blueTooth.mp4"
            } else {
                "otg.mp4"
            }
            val assetManager = assets
            val assetFileDescriptor = assetManager.openFd("video/$videoFileName")
            binding.helpVideo.setAssetFileDescriptor(assetFileDescriptor)
            binding.helpVideo.setMute(true)
            binding.helpVideo.start()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun pauseVideo() {
        binding.helpVideo.pause()
    }

    // Step 0: turn on the instrument, step 1: turn on bluetooth, otherwise: device list
    private fun updateStepView() {
        // Each branch sets every shared view, so what is shown depends only on pageIndex and not
        // on the step shown before. For example, going from 2 back to 1 makes stepRl and tipTv
        // visible again and hides deviceRv.
        when (pageIndex) {
            0 -> {
                binding.step1Tv.setBackgroundResource(R.drawable.shape_purple_oval)
                binding.step2Tv.setBackgroundResource(R.drawable.shape_gray_oval)
                binding.step3Tv.setBackgroundResource(R.drawable.shape_gray_oval)
                binding.pianoOnTv.setTextColor(getColor(R.color.purple59))
                binding.deviceConnectStateTv.setTextColor(getColor(R.color.textFontColorOpacity))
                binding.pianoConnectTv.setTextColor(getColor(R.color.textFontColorOpacity))
                binding.openPianoIv.visibility = View.GONE
                binding.helpVideo.visibility = View.GONE
                binding.deviceRv.visibility = View.GONE
                binding.stepRl.visibility = View.VISIBLE
                // Step 0 shows the disabled "previous" icon, in line with the click handler, which
                // never goes below 0.
                binding.previousIv.setImageResource(R.drawable.icon_guide_disable_previous)
                binding.nextIv.setImageResource(R.drawable.icon_guide_next)
                binding.tipTv.visibility = View.VISIBLE
                binding.tipTv.text = getString(R.string.piano_on_tip)

            }
            1 -> {
                binding.step1Tv.setBackgroundResource(R.drawable.shape_gray_oval)
                binding.step2Tv.setBackgroundResource(R.drawable.shape_purple_oval)
                binding.step3Tv.setBackgroundResource(R.drawable.shape_gray_oval)
                binding.pianoOnTv.setTextColor(getColor(R.color.textFontColorOpacity))
                binding.deviceConnectStateTv.setTextColor(getColor(R.color.purple59))
                binding.pianoConnectTv.setTextColor(getColor(R.color.textFontColorOpacity))

                binding.openPianoIv.visibility = View.GONE
                binding.helpVideo.visibility = View.GONE
                binding.deviceRv.visibility = View.GONE
                binding.stepRl.visibility = View.VISIBLE
                binding.previousIv.setImageResource(R.drawable.icon_guide_previous)
                binding.nextIv.setImageResource(R.drawable.icon_guide_next)
                binding.tipTv.visibility = View.VISIBLE
                binding.tipTv.text = getString(R.string.ble_on_tip)
            }
            else -> {
                binding.step1Tv.setBackgroundResource(R.drawable.shape_gray_oval)
                binding.step2Tv.setBackgroundResource(R.drawable.shape_gray_oval)
                binding.step3Tv.setBackgroundResource(R.drawable.shape_purple_oval)
                binding.pianoOnTv.setTextColor(getColor(R.color.textFontColorOpacity))
                binding.deviceConnectStateTv.setTextColor(getColor(R.color.textFontColorOpacity))
                binding.pianoConnectTv.setTextColor(getColor(R.color.purple59))

                binding.openPianoIv.visibility = View.GONE
                binding.helpVideo.visibility = View.GONE
                binding.deviceRv.visibility = View.VISIBLE
                binding.stepRl.visibility = View.GONE
                binding.tipTv.visibility = View.GONE
                // Any playing guide video is paused before the list takes over the page.
                pauseVideo()
                refreshDeviceList()
            }
        }
    }

    override fun createBinding(): ActivityDeviceDrumConnectHelpBinding =
        ActivityDeviceDrumConnectHelpBinding.inflate(layoutInflater)

    /**
     * An inner class, so its callbacks can reach the activity's dialog, flags and views.
     */
    private inner class ConnectStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
            // The isFinishing check keeps the dialog from being shown over an activity that is
            // closing, and runSafely wraps the show call.
            runSafely {
                if (!loadingDialog.isShowing && !isFinishing) {
                    loadingDialog.show()
                }
            }
        }

        // Clears the connected flag and hides the loading dialog.
        override fun onDeviceClosed(device: PPDevice?, flag: Boolean, reason: String) {
            Logger.instance.log("DeviceConnectActivity onDeviceClosed 连接断开")
            isConnected = false
            loadingDialog.dismiss()
        }

        // Shows the connected state before dismissing the dialog.
        override fun onDeviceOpen(device: PPDevice?) {
            Logger.instance.log("DeviceConnectActivity onDeviceOpen 连接设备成功！")
            showConnectedState()
            loadingDialog.dismiss()
        }
    }

    /**
     * Pauses the help video whenever the activity leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        binding.helpVideo.pause()
    }

    /**
     * Does nothing when PNApp.numberEntries() is null. Bluetooth opens videoBle, and both USB and
     * OTG open videoUsb. TextUtils.isEmpty is true for null as well as empty, so a missing path
     * never reaches PopRouter.
     */
    private fun openVideoTutorial() {
        if (PNApp.numberEntries() != null) {
            val numberEntries = PNApp.numberEntries()
            if (numberEntries != null) {
                val videoPath = if (connectWay == CONNECT_WAY_BLUETOOTH) {
                    numberEntries.videoBle
                } else {
                    numberEntries.videoUsb
                }
                if (!TextUtils.isEmpty(videoPath)) {
                    PopRouter.navigate(videoPath)
                }
            }
        }
    }

    /**
     * Extra keys and connect-way codes. Only CONNECT_WAY_BLUETOOTH is compared in this class;
     * every other value takes the USB/OTG branch.
     */
    companion object {
        const val EXTRA_CONNECT_WAY = "device_connect_way"
        const val CONNECT_WAY_BLUETOOTH = 1
        const val CONNECT_WAY_USB = 2
        const val CONNECT_WAY_OTG = 3
        const val EXTRA_DEVICE_LIST = "device_list"
    }

    /**
     * Unregisters the listener so DeviceManager stops calling into this activity. It dismisses a
     * showing dialog, which would otherwise leak its window, then releases the shared
     * VideoViewHolder player and this page's video view.
     */
    override fun onDestroy() {
        super.onDestroy()
        DeviceManager.removeOnDeviceConnectStateListener(connectStateListener)
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        VideoViewHolder.getInstance().release()
        binding.helpVideo.release()
    }
}
