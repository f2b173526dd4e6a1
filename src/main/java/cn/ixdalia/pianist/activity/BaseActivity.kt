/*
 * Base screen that sets up layout, screen density, event and device listeners, and a device
 * verification flow. In onCreate, the layout is set, routing is injected, initData and initViews
 * run, the device listener and EventBus are registered, and the DeviceViewModel observers are
 * attached. When a device opens, tryConnectDevice runs 1500 ms later and asks the view model to
 * check that device. A protocol result stores the manufacturer and then verifies the device seqNo.
 * A verify result that asks for a prompt opens the gift dialog, whose confirm button either
 * accepts the VIP offer or routes to sign-in.
 */
package cn.ixdalia.pianist.activity

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.event.UserEvent
import cn.ixdalia.pianist.midi.entity.getDeviceInfo
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol
import cn.ixdalia.pianist.midi.io.device.OnDeviceConnectStateListener
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.DeviceViewModel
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
import navigation.DefaultNavigationCallback
import app.log.PreferenceStore
import app.util.mainHandler
import app.util.runSafely
import app.util.showToastFromActivity

//通用父类Activity
abstract class BaseActivity : AppCompatActivity(), CustomAdapt {
    /**
     * Built on first use and then reused, so each later verify result updates the same dialog.
     */
    val giftDialog: PianoGiftDialog by lazy { PianoGiftDialog(this) }

    /**
     * Time of the last tryConnectDevice call that passed the resume check, in milliseconds; calls
     * within clickIntervalMs of it are dropped.
     */
    var lastClickTime = 0L
    /**
     * True only between onResume and onPause, so a delayed tryConnectDevice that fires after the
     * screen leaves the foreground does nothing.
     */
    var isResumedState = false
    /**
     * Set from the latest verify result and read later, when the dialog's confirm button is
     * clicked.
     */
    var hasUser=false
    val deviceListener = DeviceStateListener()
    val clickIntervalMs = 1000L
    /**
     * Does nothing for a fragment that is not added; executePendingTransactions applies the
     * removal at once instead of on a later frame.
     */
    fun removeFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            fragmentTransaction.remove(fragment).commitAllowingStateLoss()
            supportFragmentManager.executePendingTransactions()
        }
    }
    fun verifySeqNo(seqNo: String){
        getViewModel<DeviceViewModel>().pianoVerify(seqNo)
    }
    /**
     * Shows the fragment if it is already added, otherwise adds it to containerId, then commits
     * and runs the transaction right away.
     */
    fun showFragment(@IdRes containerId: Int, fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        if (fragment.isAdded) {
            fragmentTransaction.show(fragment)
        } else {
            fragmentTransaction.add(containerId, fragment)
        }
        fragmentTransaction.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
    }
    /**
     * The protocolResult observer is attached on every call, while the verify and accept observers
     * are attached only when none exist yet.
     */
    fun observeViewModel() {
        val viewModel = getViewModel<DeviceViewModel>()
        viewModel.protocolResult.observe(this) { result ->
            if (result is Result.Success) {
                runSafely {
                    // The manufacturer is set and saved as JSON before loadDeviceSeqNo runs, so
                    // verification follows the new protocol.
                    DeviceManager.setManufacturer(result.data.protocol)
                    PreferenceStore.getInstance()
                        .put(
                            "selectedManufacturer",
                            Moshi.Builder().build()
                                .adapter(ManufacturerProtocol::class.java)
                                .toJson(result.data.protocol)
                        )
                    loadDeviceSeqNo()
                }
            }
        }
        if (!viewModel.pianoVerifyResult.hasObservers()){
            viewModel.pianoVerifyResult.observe(this){ result ->
                if (result is Result.Success) {
                    // When prompt is false, no dialog is shown.
                    if (result.data.prompt) {
                        hasUser=result.data.user!=null
                        giftDialog.show()
                        giftDialog.setDescriptionText(
                            result.data.user?.nickname
                                ?: ""
                        )
                        giftDialog.showGiftList(result.data.gifts)
                        // Each verify result replaces the callback, so the connectId used on
                        // confirm comes from the latest result; a null connectId is sent as an
                        // empty string.
                        giftDialog.setOnConfirmCallback {
                            //If the user is not logged in, log in first
                            if (hasUser){
                                viewModel.acceptVip(result.data.connectId?:"")
                            }else{
                                ARouter.getInstance()
                                    .build("/pop/signIn")
                                    .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                                    .navigation(this@BaseActivity, DefaultNavigationCallback())
                            }
                        }
                    }
                }
            }
        }
        if (!viewModel.acceptVipResult.hasObservers()) {
            // On success the open dialog switches to its finished title and empty view; on error
            // it closes and the exception message is shown as a toast.
            viewModel.acceptVipResult.observe(this) { result ->
                if (result is Result.Success) {
                    giftDialog.setTitleText(resources.getString(R.string.course_success))
                    giftDialog.showEmptyView()
                } else if (result is Result.Error) {
                    giftDialog.dismiss()
                    showToastFromActivity(this, result.exception.message)
                }
            }
        }
    }
    open fun handleUserEvent(event: UserEvent) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResId())
        ARouter.getInstance().inject(this)
        // initData runs before initViews, and the observers are attached last, after the listener
        // and EventBus registrations.
        initData()
        initViews()
        DeviceManager.addOnDeviceConnectStateListener(deviceListener)
        EventBus.getDefault().register(this)
        observeViewModel()
    }

    abstract fun initViews()

    abstract fun initData()

    abstract fun getLayoutResId(): Int

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the two registrations made in onCreate.
        EventBus.getDefault().unregister(this)
        DeviceManager.removeOnDeviceConnectStateListener(deviceListener)
    }

    /**
     * 适配单位dp
     */
    override fun getSizeInDp(): Float {
        // Design width for AutoSize, in dp: 930 on tablets, 390 on phones.
        return if (DeviceUtils.isTablet(this)) 930f else 390f
    }

    /**
     * 适配单位维度
     *
     * @return true 为宽度，false 为高度
     */
    override fun isBaseOnWidth(): Boolean {
        // Tablets scale by width in landscape, phones in portrait; for example, a phone in
        // landscape scales by height instead.
        return if (DeviceUtils.isTablet(this)) {
            resources.configuration.orientation == ORIENTATION_LANDSCAPE
        } else {
            resources.configuration.orientation == ORIENTATION_PORTRAIT
        }
    }
    /**
     * Delivered on the main thread, then passed to the overridable handleUserEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserEvent) {
        handleUserEvent(event)
    }


    override fun onPause() {
        super.onPause()
        isResumedState = false
    }

    override fun onResume() {
        super.onResume()
        //Re-apply the AutoSize display density on every resume.
        AutoSizeCompat.autoConvertDensity(resources, getSizeInDp(), isBaseOnWidth())
        isResumedState = true
    }

    fun loadDeviceSeqNo() {
        val ppDevice = DeviceManager.getDeviceInfo()
        Logger.log("PPDevice is null ?: ${ppDevice == null}")
        // If the device, its "info" bundle or the seqNo is null, verification is skipped.
        ppDevice?.getBundle("info")?.getString("seqNo")?.let { seqNo ->
            verifySeqNo(seqNo)
        }
    }

    /**
     * Subclasses return true to let device checks run on their screen.
     */
    open fun shouldReconnect(): Boolean = false

    fun tryConnectDevice() {
        // Only check the connected device while this Activity is resumed and shouldReconnect() returns true.
        if (!isResumedState || !shouldReconnect()) {
            return
        }
        val now = System.currentTimeMillis()
        // Example: a call at 10,000 ms followed by one at 10,600 ms; the second returns because
        // 600 < 1000.
        if (now - lastClickTime < clickIntervalMs) {
            return
        }
        lastClickTime = now
        // Goes on only when a device is connected, or when a sound connection exists and the
        // connecting device is not a PopPiano.
        if (!DeviceManager.isDeviceConnected() &&
            (!DeviceManager.isDeviceConnectedSound() || DeviceManager.getConnectingDevice()
                .isPopPiano())
        ) {
            return
        }
        DeviceManager.getDeviceInfo()?.let {
            // Sends the connected device's name for checking; nothing is sent if there is no
            // device info.
            getViewModel<DeviceViewModel>().checkDevice(it.getDeviceInfo().deviceName)
        }
    }

    /**
     * Inner class so its callbacks can reach the activity's tryConnectDevice; only onDeviceOpen
     * takes action.
     */
    inner class DeviceStateListener : OnDeviceConnectStateListener {

        override fun onDeviceOpen(device: PPDevice?) {
            Logger.log("BS onDeviceOpen device: $device")
            // Check the device shortly after it has been opened
            mainHandler.postDelayed({
                // Still subject to the resume and interval checks when it runs.
                tryConnectDevice()
            }, 1500)
        }

        override fun onDeviceClosed(device: PPDevice?, isForced: Boolean, reason: String) {

        }

        override fun onConnecting() {

        }
    }

}
