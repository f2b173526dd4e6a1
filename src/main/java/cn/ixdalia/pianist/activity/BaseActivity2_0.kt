/*
 * Base activity for screens built on a view binding and tied to piano device state. onCreate
 * inflates the binding into the root container, runs the subclass hooks, subscribes to
 * DeviceViewModel results, and registers with EventBus and DeviceManager; onDestroy undoes both
 * registrations. AutoSize density is based on a 390 dp design for phones and 930 dp for tablets.
 * When a device opens, a delayed, throttled check reports the device name to the view model. A
 * protocol result stores the manufacturer and sends the device seqNo for verification, which can
 * open a gift dialog whose confirm either accepts the VIP offer or routes to sign-in.
 */
package cn.ixdalia.pianist.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.midi.entity.getDeviceInfo
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.pojo.PianoVerifyBean
import cn.ixdalia.pianist.pojo.ProtocolBean
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.PianoGiftDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.squareup.moshi.Moshi
import device.DeviceUtils
import log.Logger
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.PreferenceStore
import navigation.DefaultNavigationCallback
import app.util.mainHandler
import app.util.runSafely
import app.util.showToastNullable

abstract class BaseActivity2_0<B : ViewBinding> : RootActivity(), CustomAdapt {

    /**
     * Assigned in onCreate from createBinding, so reading binding before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: B
    val binding: B
        get() = _binding
    /**
     * Together with minClickInterval, this limits checkConnectedDevice to one run per 1000 ms; a
     * second device open 400 ms after the first is ignored.
     */
    private var lastClickTime = 0L
    private val minClickInterval = 1000L
    /**
     * True only between onResume and onPause, so device checks that arrive while the screen is
     * paused are dropped.
     */
    private var resumed = false
    /**
     * Set on each verification prompt and read when confirm is tapped, so a newer prompt replaces
     * the value for an older dialog.
     */
    private var verifiedUser = false

    abstract fun initData()
    abstract fun initViews()
    abstract fun createBinding(): B
    abstract fun getLayoutId(): Int

    /**
     * Subclasses return true to take part in device checks after a device opens.
     */
    open fun needsDeviceCheck(): Boolean = false

    private val deviceStateListener = DeviceStateListener()

    /**
     * Lazy, so the dialog is built only when the first prompt or result needs it.
     */
    private val giftDialog: PianoGiftDialog by lazy { PianoGiftDialog(this) }

    override fun getSizeInDp(): Float = if (DeviceUtils.isTablet(this)) 930f else 390f

    /**
     * Tablets scale by width in landscape and phones by width in portrait; otherwise scaling uses
     * height.
     */
    override fun isBaseOnWidth() =
        if (DeviceUtils.isTablet(this)) this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        else this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    override fun initContent() {
    }

    /**
     * Fragments that are not added are ignored; pending work is executed at once, so the removal
     * is done when this returns.
     */
    fun removeFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.remove(fragment)
                .commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Shows an added fragment or adds a new one; allowing state loss lets this run after
     * onSaveInstanceState.
     */
    fun showFragment(@IdRes containerViewId: Int, fragment: Fragment) {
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
     * Open, so overrides that skip super lose the manufacturer, verification and gift handling.
     */
    open fun observeViewModel() {
        val deviceVm: DeviceViewModel = getViewModel()
        deviceVm.protocolResult.observe(this) { result ->
            when (result) {
                is Result.Success -> runSafely {
                    DeviceManager.setManufacturer((result.data as ProtocolBean).protocol)
                    // The protocol is kept in DeviceManager and also saved as JSON under
                    // "selectedManufacturer" before the seqNo lookup.
                    PreferenceStore.getInstance().putString("selectedManufacturer", Moshi.Builder().build().adapter(ManufacturerProtocol::class.java).toJson((result.data as ProtocolBean).protocol))
                    loadSeqNo()
                }
                else -> {}
            }
        }
        // These observers are added only if none exist, so calling this method again does not
        // attach duplicates.
        if (!deviceVm.pianoVerifyResult.hasObservers()) {
            deviceVm.pianoVerifyResult.observe(this) { result ->
                when (result) {
                    is Result.Success -> {
                        val data = result.data as PianoVerifyBean
                        // The dialog appears only when the server asks for a prompt; a missing
                        // nickname shows as an empty string.
                        if (data.prompt) {
                            verifiedUser = data.user != null
                            giftDialog.show()
                            giftDialog.setDescriptionText(data.user?.nickname ?: "")
                            giftDialog.showGiftList(data.gifts)
                            // Signed-in users accept the gift directly, others are sent to sign in first
                            giftDialog.setOnConfirmCallback {
                                // A null connectId is sent as an empty string.
                                if (verifiedUser) deviceVm.acceptVip(data.connectId ?: "")
                                else
                                    ARouter.getInstance().build("/pop/signIn")
                                        .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                                        .navigation(this@BaseActivity2_0, DefaultNavigationCallback())
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        if (!deviceVm.acceptVipResult.hasObservers()) {
            deviceVm.acceptVipResult.observe(this) { result ->
                when (result) {
                    is Result.Success -> {
                        // On success the dialog stays open with a success title and an empty view;
                        // on error it closes and shows the message.
                        giftDialog.setTitleText(resources.getString(R.string.course_success))
                        giftDialog.showEmptyView()
                    }
                    is Result.Error -> {
                        giftDialog.dismiss()
                        showToastNullable(result.exception.message)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is attached before initData and initViews so both can use it; observers are
        // set up after them.
        _binding = createBinding()
        contentContainer.addView(_binding.root)
        ARouter.getInstance().inject(this)
        initData()
        initViews()
        observeViewModel()
        // Needed for the @Subscribe method below and balanced by unregister in onDestroy.
        EventBus.getDefault().register(this)
        DeviceManager.addOnDeviceConnectStateListener(deviceStateListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        DeviceManager.removeOnDeviceConnectStateListener(deviceStateListener)
    }

    /**
     * Delivered on the main thread and forwarded to handleUserEvent, which does nothing unless
     * overridden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserEvent) {
        handleUserEvent(event)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        // Density is applied again on each resume, so the current orientation decides the scaling
        // base.
        AutoSizeCompat.autoConvertDensity(this.resources, getSizeInDp(), isBaseOnWidth())
        resumed = true
    }

    open fun handleUserEvent(event: UserEvent) {

    }

    private fun checkConnectedDevice() {
        if (resumed && needsDeviceCheck()) {
            // Skip checks that follow each other too closely
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < minClickInterval) return
            lastClickTime = currentTime
            // Proceeds for a connected device, or for a sound-connected device that is not a
            // PopPiano.
            if (DeviceManager.isDeviceConnected() ||
                (DeviceManager.isDeviceConnectedSound() && !DeviceManager.getConnectingDevice().isPopPiano)) {
                val deviceInfo = DeviceManager.getDeviceInfo()?.getDeviceInfo()
                deviceInfo?.let {
                    getViewModel<DeviceViewModel>().checkDevice(it.deviceName)
                }
            }
        }
    }

    /**
     * Without a device, an "info" bundle or a seqNo key, no verification request is sent.
     */
    private fun loadSeqNo() {
        val device = DeviceManager.getDeviceInfo()
        Logger.debug("PPDevice is null ?: ${device == null}")
        device?.getBundle("info")?.getString("seqNo")?.let { seqNo ->
            submitSeqNo(seqNo)
        }
    }

    private fun submitSeqNo(seqNo: String) {
        val deviceVm: DeviceViewModel = getViewModel()
        deviceVm.pianoVerify(seqNo)
    }

    inner class DeviceStateListener : OnDeviceConnectStateListener {
        override fun onConnecting() {
        }

        override fun onDeviceClosed(device: PPDevice?, flag: Boolean, reason: String) {
        }

        override fun onDeviceOpen(device: PPDevice?) {
            Logger.debug("BS onDeviceOpen device: $device")
            // The check runs 1500 ms later on the main handler; if the screen is paused by then,
            // it does nothing.
            mainHandler.postDelayed({ checkConnectedDevice() }, 1500)
        }

    }

}
