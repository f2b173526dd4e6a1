/*
 * Base activity for screens built from a view model and a view binding: onCreate creates both,
 * places the binding root in RootActivity's content container, then runs the subclass hooks and
 * registers with EventBus and DeviceManager. When a device opens while the screen is resumed, a
 * throttled check asks DeviceViewModel for the manufacturer protocol. A successful protocol result
 * is stored and triggers a verify request by sequence number. A verify result that asks for a
 * prompt shows a gift dialog, and the accept result later updates or dismisses it. Screen density
 * is re-applied through AutoSize on every resume, based on device type and orientation.
 */
package cn.ixdalia.pianist.activity

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowInsets
import android.widget.RelativeLayout

import androidx.annotation.IdRes
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.midi.entity.getDeviceInfo
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.BaseViewModel
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.pojo.PianoVerifyBean
import cn.ixdalia.pianist.pojo.ProtocolBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.PianoGiftDialog

import com.alibaba.android.arouter.launcher.ARouter

import com.squareup.moshi.Moshi

import app.log.PreferenceStore

import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

import navigation.DefaultNavigationCallback

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.util.runSafely
import app.util.showToastNow

import device.DeviceUtils

import log.Logger

/**
 * Subclasses supply the view model, the binding and the setup hooks, which onCreate calls in the
 * order setupListeners, setupViews (guarded by initialized), setupData.
 */
abstract class BaseVMActivity2_0<VM : BaseViewModel, B : ViewBinding> : RootActivity(),
    CustomAdapt {
    /**
     * Set true in onResume and false in onPause; checkDevice returns at once while it is false, so
     * device-open events are ignored while the screen is not in front.
     */
    private var isResumed = false
    /**
     * Makes setupViews run at most once per instance; it is public, so a subclass can read or
     * reset it.
     */
    var initialized = false
    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): VM
    abstract fun createBinding(): B
    abstract fun setupViews()
    abstract fun setupListeners()
    abstract fun setupData()

    /**
     * Assigned in onCreate before any hook runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VM
    /**
     * Set from the verify result; the gift dialog's confirm callback reads it to choose between
     * accepting the VIP offer and opening sign-in.
     */
    private var hasBoundUser = false
    /**
     * The same instance is added in onCreate and removed in onDestroy, so the removal matches the
     * registration.
     */
    val deviceStateListener = DeviceConnectListener()
    lateinit var binding: B

    /**
     * Called on the main thread by onEvent for every UserEvent posted to the default EventBus.
     */
    open fun onUserEvent(event: UserEvent) {}
    fun onEmptyHook() {}
    /**
     * Passed to giftDialog.setShowConfirm each time the dialog is prepared.
     */
    open fun isGiftDialogEnabled() = true

    override fun initContent() {}

    /**
     * Tries three sources in turn and keeps the first non-zero one: the system dimen resource,
     * then the status bar insets on API 30 and above, then the top of the visible display frame;
     * it returns 0 if all three give 0.
     */
    override val statusBarHeight: Int get() {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        var realHeight = if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }

        // Fallback using WindowInsets (modern API)
        if (realHeight == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.statusBars()
            )
            realHeight = insets.top
        }

        // Fallback to the visible display frame
        if (realHeight == 0) {
            val rect = Rect()
            window.decorView.getWindowVisibleDisplayFrame(rect)
            realHeight = rect.top
        }

        return realHeight
    }

    /**
     * Design size handed to AutoSize in onResume: 930 on tablets, 390 otherwise.
     */
    override fun getSizeInDp(): Float {
        return if (DeviceUtils.isTablet(this)) {
            930f
        } else {
            390.0f
        }
    }

    /**
     * Tablets scale by width only in landscape and phones only in portrait; in the other
     * orientation AutoSize scales by height.
     */
    override fun isBaseOnWidth(): Boolean {
        return if (DeviceUtils.isTablet(this)) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    override fun isImmersive(): Boolean {
        return false
    }

    /**
     * Does nothing for a fragment that is not added; executePendingTransactions makes the removal
     * happen before the method returns.
     */
    fun removeFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.remove(fragment).commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val currentOrientation = newConfig.orientation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarLight()

        // Created before the binding and before any hook, so the hooks can use both.
        viewModel = createViewModel()
        binding = createBinding()

        val contentContainer = this.contentContainer
        contentContainer.addView(binding.root)
        // The root gets RelativeLayout params filling the container.
        binding.root.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        // Injection runs before the hooks, so routed arguments are set by the time setupListeners
        // reads them.
        ARouter.getInstance().inject(this)
        setupListeners()

        if (!initialized) {
            setupViews()
            initialized = true
        }

        setupData()
        observeViewModel()
        // EventBus requires a @Subscribe method on the registered object; onEvent provides it.
        EventBus.getDefault().register(this)
        DeviceManager.addOnDeviceConnectStateListener(deviceStateListener)
    }


    override fun onDestroy() {
        // Checks the lazy delegate first so the dialog is not created just to be dismissed.
        if (giftDialogDelegate.isInitialized()) giftDialog.dismiss()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        DeviceManager.removeOnDeviceConnectStateListener(deviceStateListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserEvent) {
        onUserEvent(event)
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        // Density is re-applied on each resume, since another screen or a configuration change may
        // have altered the display metrics shared through resources.
        AutoSizeCompat.autoConvertDensity(resources, getSizeInDp(), isBaseOnWidth())
        val currentDensity = resources.displayMetrics.density
        Logger.log("Fragment Activity ${this::class.java.simpleName} density: $currentDensity")
        isResumed = true
    }

    /**
     *  状态栏字体颜色由深[黑色]转成浅[白色]
     */
    fun setStatusBarLight() {
        // Below API 30, writing 0 clears every system UI flag, including the light status bar
        // flag; any exception here is swallowed.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, window.decorView).setAppearanceLightStatusBars(
                    false
                )
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = 0
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Shows the fragment if already added, otherwise adds it to the container; other fragments are
     * not hidden, and pending transactions run before the method returns.
     */
    fun showFragment(@IdRes containerId: Int, fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(containerId, fragment)
        }
        transaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * 运行时重新校验设备状态的最小间隔
     * <= 0 => 不做最小间隔限制
     */
    private val checkIntervalMillis: Long = 1000L
    /**
     * Time of the last accepted check; starting at 0 lets the first check pass the interval test.
     */
    private var lastCheckTime: Long = 0L
    /**
     * Only onDeviceOpen acts; the connecting and closed callbacks are empty.
     */
    inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
        }

        override fun onDeviceOpen(device: PPDevice?) {
            Logger.log("VM onDeviceOpen device: ${device}")
            checkDevice()
        }

        override fun onDeviceClosed(device: PPDevice?, wasOpen: Boolean, reason: String) {
        }
    }

    private fun checkDevice() {
        if (!isResumed) return
        val now = System.currentTimeMillis()
        when {
            // Example: an accepted check at 10000 ms, then a call at 10600 returns because 1000 >
            // 600; a call at 11000 proceeds because 1000 > 1000 is false.
            checkIntervalMillis > now - lastCheckTime -> return
        }
        // Stored before the connection test, so the interval restarts even when canCheck turns out
        // false.
        lastCheckTime = now
        val lastManufacturerProtocolData =
            PreferenceStore.getInstance().getString("selectedManufacturer", "").toString()
        // Proceeds for any connected device, or for a sound connection whose connecting device is
        // not isPopPiano and when no manufacturer protocol has been stored yet.
        val canCheck =
            DeviceManager.isDeviceConnected() ||
                    (DeviceManager.isDeviceConnectedSound() && !DeviceManager.getConnectingDevice().isPopPiano()
                            && TextUtils.isEmpty(lastManufacturerProtocolData))
        if (canCheck) {
            // 开始校验
            Logger.log("VM checkDevice device: ${lastManufacturerProtocolData}")
            val deviceInfo = DeviceManager.getDeviceInfo()
            if (deviceInfo != null) {
                val ppDeviceInfo = deviceInfo.getDeviceInfo()
                Logger.log("VM checkDevice device: ${ppDeviceInfo}")
                // The response arrives through protocolResult, which observeViewModel routes to
                // handleProtocolResult.
                val deviceViewModel = getViewModel<DeviceViewModel>()
                deviceViewModel.checkDevice(ppDeviceInfo.deviceName)
            }
        }
    }

    /**
     * Needs the "info" bundle and its "seqNo" string; if either is missing no verify request is
     * made.
     */
    private fun requestDeviceSeqNo() {
        val deviceInfo = DeviceManager.getDeviceInfo()
        Logger.log("PPDevice is null ?: ${deviceInfo == null}")
        deviceInfo?.getBundle("info")?.getString("seqNo")?.let { seqNo ->
            loadDeviceSeqNo(seqNo)
        }
    }

    private fun loadDeviceSeqNo(seq: String) {
        val deviceViewModel = getViewModel<DeviceViewModel>()
        deviceViewModel.pianoVerify(seq)
    }

    /**
     * protocolResult is always observed; the other two results get an observer only if they have
     * none yet.
     */
    private fun observeViewModel() {
        val deviceViewModel = getViewModel<DeviceViewModel>()
        deviceViewModel.protocolResult.observe(this) { result ->
            handleProtocolResult(result)
        }
        if (!deviceViewModel.pianoVerifyResult.hasObservers()) {
            deviceViewModel.pianoVerifyResult.observe(this) { result ->
                handleVerifyResult(deviceViewModel, result)
            }
        }
        if (!deviceViewModel.acceptVipResult.hasObservers()) {
            deviceViewModel.acceptVipResult.observe(this) { result ->
                handleCourseResult(result)
            }
        }
    }

    private fun handleProtocolResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                runSafely {
                    // Sets the manufacturer, stores it as JSON under the key that checkDevice
                    // reads, then asks for the sequence number; once stored, a sound-only
                    // connection no longer passes the check. Other results are ignored.
                    DeviceManager.setManufacturer((result.data as ProtocolBean).protocol)

                    // 存储制造商协议数据
                    PreferenceStore.getInstance().putString(
                        "selectedManufacturer",
                        Moshi.Builder()
                            .build()
                            .adapter(ManufacturerProtocol::class.java)
                            .toJson((result.data as ProtocolBean).protocol)
                    )
                    // 校验成功后
                    requestDeviceSeqNo()
                }
            }

            else -> {}
        }
    }

    /**
     * Creates the dialog on first use; the delegate is kept apart so onDestroy can test
     * isInitialized.
     */
    private val giftDialogDelegate = lazy { PianoGiftDialog(this) }
    private val giftDialog by giftDialogDelegate

    private fun handleVerifyResult(deviceVm: DeviceViewModel, result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                // Acts only when the verify result asks for a prompt; a null nickname shows an
                // empty description.
                if ((result.data as PianoVerifyBean).prompt) {
                    hasBoundUser = (result.data as PianoVerifyBean).user != null
                    giftDialog.setShowConfirm(isGiftDialogEnabled())
                    giftDialog.show()
                    giftDialog.setDescriptionText((result.data as PianoVerifyBean).user?.nickname ?: "")
                    giftDialog.showGiftList((result.data as PianoVerifyBean).gifts)
                    // The callback is replaced on each verify result, so it always uses the latest
                    // connectId and binding state.
                    giftDialog.setOnConfirmCallback {
                        if (hasBoundUser) {
                            // A null connectId is sent as an empty string.
                            deviceVm.acceptVip((result.data as PianoVerifyBean).connectId ?: "")
                        } else {
                            ARouter.getInstance()
                                .build("/pop/signIn")
                                .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                                .navigation(this@BaseVMActivity2_0, DefaultNavigationCallback())
                        }
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Success turns the dialog into a success view with the course title; an error dismisses it
     * and shows the exception message as a toast.
     */
    private fun handleCourseResult(result: Result<*>) {
        when (result) {
            is Result.Success<*> -> {
                giftDialog.setTitleText(resources.getString(R.string.course_success))
                giftDialog.showEmptyView()
            }

            is Result.Error -> {
                giftDialog.dismiss()
                showToastNow(this,result.exception.message)
            }

            else -> {}
        }

    }
}
