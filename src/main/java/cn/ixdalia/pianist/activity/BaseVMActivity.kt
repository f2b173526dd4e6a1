/*
 * Base activity that builds a view model and an optional data-binding layout in a fixed onCreate
 * order, then runs a piano device verification flow. When a device opens, checkDevice (only while
 * resumed, at most once per second) asks DeviceViewModel to check it. A successful protocolResult
 * stores the manufacturer and verifies the device's seqNo, whose result may open the gift dialog.
 * Confirming that dialog either accepts VIP or opens the sign-in route. UserEvents from EventBus
 * are forwarded to onUserEvent, and AutoSize density is reapplied on every resume.
 */
package cn.ixdalia.pianist.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.midi.entity.PianoDeviceInfo
import cn.ixdalia.pianist.midi.entity.getDeviceInfo
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.BaseViewModel
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.PianoGiftDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.squareup.moshi.Moshi
import app.util.runSafely
import app.util.showToastFromActivity
import log.Logger
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.PreferenceStore
import navigation.DefaultNavigationCallback
import device.DeviceUtils
import utils.ScreenUtils
import app.util.StatusBarUtil

/**
 * When useDataBinding is false, mBinding is never assigned, so reading it throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseVMActivity<VM : BaseViewModel, B : ViewDataBinding>(val useDataBinding: Boolean = true) :
    AppCompatActivity(), CustomAdapt {
    /**
     * Starting at 0 means the first checkDevice call always passes the one-second throttle.
     */
    private var lastCheckTime = 0L
    private val checkIntervalMs = 1000L


    /**
     * Only onDeviceOpen acts; it calls checkDevice, which does nothing unless the activity is
     * resumed.
     */
    private inner class DeviceConnectListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
        }

        override fun onDeviceOpen(device: PPDevice?) {
            Logger.d("VM onDeviceOpen device: $device")
            checkDevice()
        }

        override fun onDeviceClosed(device: PPDevice?, closeAsFailed: Boolean, reason: String) {

        }

    }

    /**
     * Kept as one field so the instance added in onCreate is the same one removed in onDestroy.
     */
    private val deviceListener = DeviceConnectListener()


    lateinit var mBinding: B
    lateinit var mViewModel: VM

    /** [mViewModel], under the name the subclasses read. */
    val viewModel: VM get() = mViewModel
    /**
     * True only between onResume and onPause; checkDevice returns early while it is false.
     */
    var resumed = false
    /**
     * Makes initOnce run at most once per activity instance, after initView and before initEvents.
     */
    var initialized = false
    /**
     * Holds strong references to found views until clearViewCache; ids that were not found are
     * never stored.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    /**
     * Lazy, so the dialog is only built when a verify prompt or an accept-VIP result first uses
     * it.
     */
    val giftDialog: PianoGiftDialog by lazy { PianoGiftDialog(this) }


    val halfWidth: Int
        get() {
            return if (ScreenUtils.isLandscape(this)) StatusBarUtil.getScreenWidth(this) / 2 else StatusBarUtil.getScreenWidth(
                this
            ) / 2
        }


    open fun isFullScreen(): Boolean {
        return false
    }


    /**
     * Reads the "seqNo" string from the device info's "info" bundle; if the device, bundle or key
     * is missing, nothing is verified.
     */
    private fun loadDeviceSeqNo() {
        val device = DeviceManager.getDeviceInfo()
        Logger.d("PPDevice is null ?: ${device == null}")
        device?.getBundle("info")?.getString("seqNo")?.let { checkDeviceType(it) }
    }

    /**
     * Only acts on an added fragment, and executePendingTransactions applies the removal before
     * this method returns.
     */
    fun removeFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.remove(fragment).commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    }

    private fun checkDeviceType(seqNo: String) {
        // Koin resolves DeviceViewModel from this activity's view model store, so this call and
        // the observers in observeViewModel share one instance.
        val deviceViewModel = getViewModel<DeviceViewModel>()
        deviceViewModel.pianoVerify(seqNo)
    }

    fun setStatusBarStyle(activity: Activity) {
        try {
            // On API 30+ a false flag gives light status bar icons; older versions clear every
            // systemUiVisibility flag, which also drops the light-status-bar flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat(window, window.decorView)
                    .setAppearanceLightStatusBars(false)
            } else {
                window.decorView.systemUiVisibility = 0
            }
        } catch (e: Exception) {
        }
    }

    abstract fun getLayoutResId(): Int

    protected open fun onReady() {}

    protected abstract fun initOnce()

    abstract fun createViewModel(): VM

    protected abstract fun initView()

    protected abstract fun initEvents()

    /**
     * Shows an already added fragment or adds it to the container; other fragments in the
     * container are left as they are.
     */
    protected fun showFragment(@IdRes containerViewId: Int, fragment: Fragment) {

        val transaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(containerViewId, fragment)
        }
        transaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * protocolResult is observed on every call, while the other two results are registered only if
     * they have no observer yet.
     */
    private fun observeViewModel() {
        val deviceViewModel = getViewModel<DeviceViewModel>()
        deviceViewModel.protocolResult.observe(this) { result ->
            if (result is Result.Success) {
                runSafely {
                    // The stored JSON is what checkDevice later reads as "selectedManufacturer".
                    DeviceManager.setManufacturer(result.data.protocol)
                    PreferenceStore.getInstance()
                        .put("selectedManufacturer",
                            Moshi.Builder().build().adapter(ManufacturerProtocol::class.java)
                                .toJson(result.data.protocol))
                    loadDeviceSeqNo()
                }
            }
        }

        if (!deviceViewModel.pianoVerifyResult.hasObservers()) {
            deviceViewModel.pianoVerifyResult.observe(this) { result ->
                if (result is Result.Success) {
                    val model = result.data
                    if (model.prompt) {
                        // Stored in a field so the confirm callback below can read it when the
                        // button is pressed.
                        hasVerifyUser = model.user != null

                        giftDialog.show()
                        giftDialog.setDescriptionText(model.user?.nickname ?: "")
                        giftDialog.showGiftList(model.gifts)
                        giftDialog.setOnConfirmCallback {
                            if (hasVerifyUser) {
                                // A null connectId is sent as an empty string.
                                deviceViewModel.acceptVip(model.connectId ?: "")
                            } else {
                                // With no verified user, confirming opens the sign-in route
                                // instead of accepting VIP.
                                ARouter.getInstance().build("/pop/signIn")
                                    .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                                    .navigation(this, DefaultNavigationCallback())
                            }
                        }
                    }
                }
            }
        }

        if (!deviceViewModel.acceptVipResult.hasObservers()) {
            deviceViewModel.acceptVipResult.observe(this) { result ->
                when (result) {
                    is Result.Success -> {
                        // On success the dialog stays open, with a success title and an empty view
                        // in place of the gift list; an error closes it and toasts the message.
                        giftDialog.setTitleText(resources.getString(R.string.course_success))
                        giftDialog.showEmptyView()
                    }

                    is Result.Error -> {
                        giftDialog.dismiss()
                        showToastFromActivity(this, result.exception.message)
                    }

                    else -> {

                    }
                }
            }
        }
    }


    /**
     * 用户事件
     *
     * @param event
     */
    open fun onUserEvent(event: UserEvent) {

    }

    /**
     * Design size in dp for AutoSize: 930 on tablets, 390 on phones.
     */
    open override fun getSizeInDp(): Float {
        return if (DeviceUtils.isTablet(this)) {
            930F
        } else {
            390F
        }
    }

    /**
     * Tablets scale by width in landscape and phones in portrait; otherwise they scale by height.
     */
    override fun isBaseOnWidth(): Boolean {
        return if (DeviceUtils.isTablet(this)) {
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
    }


    var hasVerifyUser = false

    open override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so tablets start in landscape.
        if (DeviceUtils.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        super.onCreate(savedInstanceState)
        setStatusBarStyle(this)
        // Created before the layout is inflated, so mViewModel is ready when initView runs.
        mViewModel = createViewModel()

        if (useDataBinding) {
            // 数据绑定可选
            mBinding = DataBindingUtil.setContentView(this, getLayoutResId()) as B
            // 使设置给 Binding 的所有 LiveData 可观察
            mBinding.setLifecycleOwner(this)
        } else {
            setContentView(getLayoutResId())
        }
        ARouter.getInstance().inject(this)

        // Order: views, one-time init, events, then the device observers.
        initView()
        if (!initialized) {
            initOnce()
            initialized = true
        }
        initEvents()
        observeViewModel()

        // Registered last and undone in onDestroy, together with the device listener.
        EventBus.getDefault().register(this)
        // 注册设备状态监听
        DeviceManager.addOnDeviceConnectStateListener(deviceListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        DeviceManager.removeOnDeviceConnectStateListener(deviceListener)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserEvent) {
        onUserEvent(event)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on each resume, because density can be reset while the activity is in the
        // background.
        AutoSizeCompat.autoConvertDensity(resources, getSizeInDp(), isBaseOnWidth())
        resumed = true
    }

    // Clears the view cache
    open fun clearViewCache() {
        viewCache.clear()
    }

    // Returns a view by id, caching it once found
    open fun getCachedView(id: Int): View? {
        // A null result is not cached, so lookups of missing ids call findViewById every time.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }


    fun checkDevice() {
        if (!resumed) return
        // throttle repeated checks
        val currentTime = System.currentTimeMillis()
        // Example: if the last check was at 10_000 ms, a call at 10_600 returns (600 < 1000), but
        // a call at 11_000 goes ahead.
        if (currentTime - lastCheckTime < checkIntervalMs) {
            return
        }
        lastCheckTime = currentTime

        // Defaults to an empty string when no manufacturer has been stored.
        val deviceManufacturer = PreferenceStore.getInstance()
            .get("selectedManufacturer", "").toString()
        // Since && binds tighter than ||, a connected device passes whatever is stored; otherwise
        // it needs a sound connection that is not a pop piano, and also an empty stored
        // manufacturer.
        if (DeviceManager.isDeviceConnected() || (DeviceManager.isDeviceConnectedSound()
               && !DeviceManager.getConnectingDevice().isPopPiano()) && TextUtils.isEmpty(deviceManufacturer)
        ) {
            Logger.d("VM checkDevice device: $deviceManufacturer")
            val deviceInfo = DeviceManager.getDeviceInfo()
            if (deviceInfo != null) {
                // The check is sent to the view model by device name only.
                val pianoDeviceInfo: PianoDeviceInfo = deviceInfo.getDeviceInfo()
                Logger.d("VM checkDevice device: $pianoDeviceInfo")
                getViewModel<DeviceViewModel>().checkDevice(pianoDeviceInfo.deviceName)
            }
        }
    }

}
