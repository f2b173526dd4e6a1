/*
 * Provides a debug screen that switches the API host between test and release and drives a
 * connected piano's key lights. The radio buttons are preset from the stored api_host before their
 * listeners are attached. Each later change stores the new host and posts a REPLACE_HOST event.
 * The light loop is an RxJava interval that sweeps a lit note up and down the keyboard until stop
 * is pressed or the activity is destroyed. The buttons are toggled so that only one loop can be
 * started at a time.
 */
package cn.ixdalia.pianist.activity

import android.os.Bundle
import android.text.TextUtils
import app.log.PreferenceStore
import log.Logger
import navigation.DefaultNavigationCallback
import app.util.showToastFromActivity
import app.util.subscribeSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.ActivityDebugBinding
import cn.ixdalia.pianist.midi.entity.PlayHand
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.PPDeviceHolder
import cn.ixdalia.pianist.pojo.DeviceInfo
import cn.ixdalia.pianist.event.UserEvent
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import com.alibaba.android.arouter.facade.annotation.Route
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import com.alibaba.android.arouter.launcher.ARouter
import java.util.concurrent.TimeUnit

@Route(path = "/pop/DebugActivity")
class DebugActivity : BaseActivity2_0<ActivityDebugBinding>() {

    /**
     * Timer of the running light loop; it is disposed on restart, on stop and in onDestroy.
     */
    private var timerDisposable: Disposable? = null
    /**
     * The note the loop lit last, so the next tick can turn it off; it starts at 0, so the first
     * tick turns off note 0.
     */
    private var currentNote = 0
    override fun createBinding(): ActivityDebugBinding {
        return ActivityDebugBinding.inflate(layoutInflater)
    }

    override fun getLayoutId(): Int = R.layout.activity_debug

    override fun initViews() {

    }

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.backIv.setOnClickListener {
            finish()
        }

        // 根据当前 api_host 选中对应的单选按钮
        val currentHost = PreferenceStore.getInstance()
            .get("api_host", "https://c.service.example").toString()
        // Presetting the buttons here, before bindListeners, keeps this initial selection from
        // storing the host again or posting a REPLACE_HOST event.
        if (currentHost.contains("ctest")) {
            binding.testModeRb.isChecked = true
        } else {
            binding.releaseModeRb.isChecked = true
        }

        bindListeners()
    }

    private fun bindListeners() {
        // 测试环境
        binding.testModeRb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                DeviceInfo.setApiHost("https://ctest.service.example")
                EventBus.getDefault().post(UserEvent(UserEvent.REPLACE_HOST))
            }
        }

        // 正式环境
        binding.releaseModeRb.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                DeviceInfo.setApiHost("https://c.service.example")
                EventBus.getDefault().post(UserEvent(UserEvent.REPLACE_HOST))
            }
        }

        // The loop starts only when DeviceManager reports a device connected or connected for
        // sound; otherwise the tap does nothing.
        binding.leftHandLightBt.setOnClickListener {
            if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()) {
                startLightLoop(PlayHand.left)
            }
        }

        binding.rightHandLightBt.setOnClickListener {
            if (DeviceManager.isDeviceConnected() || DeviceManager.isDeviceConnectedSound()) {
                startLightLoop(PlayHand.right)
            }
        }

        // BLE 调试
        binding.btnBleDebug.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/BleDebugActivity")
                .navigation(this, DefaultNavigationCallback())
        }

        binding.stopLightBt.setOnClickListener {
            stopLightLoop()
        }
        // Stop stays disabled until a loop starts.
        binding.stopLightBt.setEnabled(false)
    }

    /**
     * 启动一次循环亮灯
     */
    private fun startLightLoop(hand: PlayHand) {

        binding.leftHandLightBt.setEnabled(false)
        binding.rightHandLightBt.setEnabled(false)
        binding.stopLightBt.setEnabled(true)

        var start: Int
        var end: Int
        var direction = true // true:向上 false:向下
        // Note range: a Pop Piano Lite sweeps 36 to 96, and every other device 21 to 108.
        if (DeviceManager.getConnectingDevice().isPopPiano && !DeviceManager.getConnectingDevice().isPopPianoLite) {
            end = 108
            start = 21
        } else {
            end = 108
            start = 21
            if (DeviceManager.getConnectingDevice().isPopPianoLite) {
                end = 96
                start = 36
            }
        }
        // This local shadows the currentNote field: the local is the next note to light, and the
        // field is the note lit last.
        var currentNote = start
        val period = binding.periodEt.text.toString()

        // An empty rate restores the buttons and aborts; otherwise the text is used as the tick
        // period in milliseconds.
        if (TextUtils.isEmpty(period)) {
            showToastFromActivity(this, "请输入循环速率")
            binding.leftHandLightBt.setEnabled(true)
            binding.rightHandLightBt.setEnabled(true)
            binding.stopLightBt.setEnabled(false)
            return
        }

        // 如果已有订阅，先释放避免重复累积
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(
            /* initialDelay */0L,
            /* period */ period.toLong(),
            TimeUnit.MILLISECONDS
        )
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(AndroidSchedulers.mainThread())
            .subscribeSafely(onNext = {
                if (direction) {
                    // Each tick turns off the previously lit note and lights the current one. At
                    // the top, e.g. 108 on a full device, the note is lit and direction flips. The
                    // next tick lights 108 again before stepping down, so each end note stays lit
                    // for two ticks.
                    PPDeviceHolder.device().turnoffLight(this@DebugActivity.currentNote)
                    PPDeviceHolder.device().turnOnLight(currentNote.toByte(), hand)
                    this@DebugActivity.currentNote = currentNote
                    Logger.d("isLight : $direction note :$currentNote")

                    if (currentNote < end) {
                        currentNote += 1
                    } else {
                        direction = false
                    }

                } else {
                    PPDeviceHolder.device().turnoffLight(this@DebugActivity.currentNote)
                    PPDeviceHolder.device().turnOnLight(currentNote.toByte(), hand)
                    this@DebugActivity.currentNote = currentNote
                    Logger.d("isLight : $direction note :$currentNote")

                    if (currentNote > start) {
                        currentNote -= 1
                    } else {
                        direction = true
                    }

                }
            })
    }

    private fun stopLightLoop() {
        timerDisposable?.dispose()
        binding.leftHandLightBt.setEnabled(true)
        binding.rightHandLightBt.setEnabled(true)
        binding.stopLightBt.setEnabled(false)
        // After the timer is disposed and the three buttons are back in their idle state, resetAll
        // is called on the device.
        PPDeviceHolder.device().resetAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps ticks from reaching the device after the screen is gone.
        timerDisposable?.dispose()
        timerDisposable = null
    }
}
