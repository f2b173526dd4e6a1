/*
 * Settings screen for a connected instrument, driven by three view model streams: device info,
 * connection state and user info. Each device info update goes to either the pop piano or the
 * generic branch. Each branch toggles panels, fills in the name and id, and rebuilds deviceId,
 * which is then compared with the stored light piano choice. Switches and the sheet volume seek
 * bar are seeded from PreferenceStore and write changes back. Device info and battery listeners
 * are attached to DeviceManager in onResume and detached in onPause, and a lost connection shows a
 * toast and closes the screen.
 */
package cn.ixdalia.pianist.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.DeviceToneAdapter
import cn.ixdalia.pianist.databinding.ActivityPianoSettingBinding
import cn.ixdalia.pianist.midi.entity.PianoDeviceInfo
import cn.ixdalia.pianist.midi.entity.getDeviceInfo
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.pojo.UserBean
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.squareup.moshi.Moshi
import navigation.DefaultNavigationCallback
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.log.PreferenceStore
import app.util.runSafely
import app.util.showToastWithContext

/**
 * Opened through ARouter at this path; finish() plays the slide animation pair that the
 * manufacturer screen is also opened with.
 */
@Route(path = "/pop/PianoSetting")
class PianoSettingActivity : BaseVMActivity2_0<DeviceViewModel, ActivityPianoSettingBinding>() {

    /**
     * 音色
     */
    private lateinit var mDeviceToneAdapter: DeviceToneAdapter
    override fun getLayoutId(): Int {
        return R.layout.activity_piano_setting
    }

    override fun createBinding(): ActivityPianoSettingBinding {
        return ActivityPianoSettingBinding.inflate(layoutInflater)
    }

    /**
     * Koin supplies the DeviceViewModel for this activity.
     */
    override fun createViewModel(): DeviceViewModel {
        return getViewModel()
    }

    /**
     * Holds the live seek bar progress until onStopTrackingTouch snaps and saves it; the default
     * of 75 matches the preference default.
     */
    private var sheetVolume = 75
    /**
     * Device name followed by serial number; it stays empty until the first device info arrives,
     * so until then lightPianoChosen always comes out false.
     */
    private var deviceId = ""
    /**
     * Kept as fields so that onPause removes the same instances onResume added.
     */
    private val deviceInfoListener = DeviceInfoListener()
    private val batteryListener = BatteryListener()

    /**
     * 是否已选择灯光钢琴
     */
    private var lightPianoChosen = false

    override fun setupData() {
        viewModel.deviceInfo.observe(this) {
            // For a pop piano, tones are requested before the panels are filled in.
            if (it.isPopPiano) {
                connectPopPiano(it)
                //展示PopPiano设备数据
                applyPopDeviceInfo(it)
            } else {
                //展示普通设备数据
                applyGenericDeviceInfo(it)
            }
        }
        viewModel.deviceConnected.observe(this) {
            if (!it) {
                //如果断开链接，需要提示
                showToastWithContext(this, getString(R.string.disconnecting))
                // Closes the settings screen once the device reports it is no longer connected.
                finish()
            }
        }
        viewModel.userLiveData.observe(this) {
            onUserInfoChanged(it)
        }
    }

    /**
     * The voice entry is hidden when there is no user or the user is not VIP; nothing here makes
     * it visible again, so it stays hidden for the life of the activity.
     */
    private fun onUserInfoChanged(userInfo: UserBean?) {
        if (userInfo != null) {
            if (!userInfo.is_vip) {
                binding.voiceTv.visibility = View.GONE
            }
        } else {
            binding.voiceTv.visibility = View.GONE
        }
    }

    /**
     * Generic devices hide the pop piano panel and the battery row first; MP and drum devices then
     * show the battery row again with their own layout.
     */
    private fun applyGenericDeviceInfo(it: PianoDeviceInfo) {
        binding.popPianoFunctionLl.visibility = View.GONE
        binding.deviceIdTv.text = it.seqNo
        binding.otherPianoFunctionLl.visibility = View.VISIBLE
        binding.mpBatteryRl.visibility = View.GONE
        //普通设备需要展示固定的DeviceId
        binding.deviceNameTv.text = it.deviceName
        // Must be set before loadLightPianoChoice; for example, name "P1" and serial "001" give
        // "P1001".
        deviceId = "${it.deviceName}${it.seqNo}"
        loadLightPianoChoice()
        // MP devices swap the generic panel and voice control for free play, the player log and
        // the battery row, and use the free play sound warning text.
        if (DeviceManager.isMpDevice) {
            binding.freePlayTv.visibility = View.VISIBLE
            binding.playerLogTv.visibility = View.VISIBLE
            binding.mpBatteryRl.visibility = View.VISIBLE
            binding.otherPianoFunctionLl.visibility = View.GONE
            binding.voiceControlRl.visibility = View.GONE
            binding.soundTipTv.setText(R.string.freedom_appsound_warn)
            showBatteryLevel(it.battery)
        } else if (DeviceManager.isDrumDevice) {
            binding.phoneVoice.visibility = View.GONE
            binding.otherPianoFunctionLl.visibility = View.GONE
            binding.rlThemeVolume.visibility = View.VISIBLE
            binding.mpBatteryRl.visibility = View.VISIBLE
            showBatteryLevel(it.battery)
        }
    }

    /**
     * Fills a full pop piano with battery, volume, earphone and pedal rows; a Lite model hides all
     * of these and keeps only the name and id.
     */
    @SuppressLint("SetTextI18n")
    private fun applyPopDeviceInfo(it: PianoDeviceInfo) {
        binding.otherPianoFunctionLl.visibility = View.GONE
        binding.mpBatteryRl.visibility = View.GONE
        if (!it.isPopPianoLite) {
            binding.popPianoFunctionLl.visibility = View.VISIBLE
            binding.deviceNameTv.text = it.deviceName
            binding.deviceIdTv.text = it.seqNo
            binding.batteryRl.visibility = View.VISIBLE
            binding.volumeRl.visibility = View.VISIBLE
            binding.hasEarPhoneRl.visibility = View.VISIBLE
            binding.pedalRl.visibility = View.VISIBLE
            binding.batteryTv.text = "${it.battery}%"
            // The device volume is shown times ten, so a volume of 7 is shown as "70%".
            binding.volumeTv.text = "${it.volume * 10}%"
            setConnectionStatus(binding.hasEarPhoneTv, it.hasEarPhone, R.string.piano_connected, R.string.piano_not_connected)
            setConnectionStatus(binding.pedalTv, it.pedalOn, R.string.piano_connected, R.string.piano_not_connected)
            // The tone list appears only when the earphone status is positive.
            if (it.hasEarPhone > 0 && !it.isPopPianoLite) {
                binding.toneTitleLl.visibility = View.VISIBLE
                binding.toneRv.visibility = View.VISIBLE
            } else {
                binding.toneTitleLl.visibility = View.GONE
                binding.toneRv.visibility = View.GONE
            }
        } else {
            binding.popPianoFunctionLl.visibility = View.GONE
            binding.deviceNameTv.text = it.deviceName
            binding.deviceIdTv.text = it.seqNo
            binding.batteryRl.visibility = View.GONE
            binding.volumeRl.visibility = View.GONE
            binding.hasEarPhoneRl.visibility = View.GONE
            binding.pedalRl.visibility = View.GONE
            binding.toneTitleLl.visibility = View.GONE
            binding.toneRv.visibility = View.GONE
        }
        deviceId = "${it.deviceName}${it.seqNo}"
        loadLightPianoChoice()
        // Same MP handling as the generic branch; drum devices here only get the battery row and
        // lose free play.
        if (DeviceManager.isMpDevice) {
            binding.freePlayTv.visibility = View.VISIBLE
            binding.playerLogTv.visibility = View.VISIBLE
            binding.mpBatteryRl.visibility = View.VISIBLE
            binding.otherPianoFunctionLl.visibility = View.GONE
            binding.voiceControlRl.visibility = View.GONE
            binding.soundTipTv.setText(R.string.freedom_appsound_warn)
            showBatteryLevel(it.battery)
        } else if (DeviceManager.isDrumDevice) {
            binding.mpBatteryRl.visibility = View.VISIBLE
            showBatteryLevel(it.battery)
            binding.freePlayTv.visibility = View.GONE
        }
    }

    /**
     * Any status above zero counts as connected and shows dark text; zero or a negative value
     * shows the not connected text in grey.
     */
    private fun setConnectionStatus(textView: TextView, status: Int, @StringRes connectedTextId: Int, @StringRes notConnectTextId: Int) {
        if (status > 0) {
            textView.text = getString(connectedTextId)
            textView.setTextColor(getColor(R.color.fontDarkGray))
        } else {
            textView.text = getString(notConnectTextId)
            textView.setTextColor(getColor(R.color.textColor9E))
        }
    }

    @SuppressLint("SetTextI18n")
    fun showBatteryLevel(battery: Int) {
        binding.mpBatteryTv?.text = "${battery}%"
        if (battery > 10) {
            binding.mpBatteryTv?.setTextColor(ContextCompat.getColor(this, R.color.fontDarkGray))
        } else {
            binding.mpBatteryTv?.setTextColor(ContextCompat.getColor(this, R.color.rhythm_play_wrong_color))
        }
    }

    private fun connectPopPiano(it: PianoDeviceInfo) {
        // Only the full pop piano loads tones, so the Lite model never fills the tone adapter.
        if (it.isPopPiano && !it.isPopPianoLite) {
            viewModel.getTones()
        }
    }

    override fun setupViews() {
        viewModel.registerDeviceListener()
        viewModel.getUserInfo()
    }

    /**
     * The tone grid uses three columns with nested scrolling off, so it scrolls together with the
     * page.
     */
    override fun setupListeners() {
        mDeviceToneAdapter = DeviceToneAdapter()
        binding.toneRv.adapter = mDeviceToneAdapter
        binding.toneRv.layoutManager = ScrollGridLayoutManager(this, 3)
        binding.toneRv.isNestedScrollingEnabled = false
        // The saved value is applied before bindListeners attaches the seek listener, so this
        // assignment fires no onProgressChanged and sheetVolume keeps its field default.
        val savedSheetVolume = PreferenceStore.getInstance().get("sheet_volume", 75)
        binding.seekVolume.progress = savedSheetVolume
        bindListeners()
        //根据本地控琴开关判断是否隐藏本地控琴设置
        if (DeviceManager.isOpenPianoControl) {
            binding.pianoControlLl.visibility = View.VISIBLE
        } else {
            binding.pianoControlLl.visibility = View.GONE
        }
    }

    private fun bindListeners() {
        binding.disconnectDeviceTv.setOnClickListener {
            //断开设备连接
            DeviceManager.disconnect()
        }
        binding.freePlayTv.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/FreePlayerActivity")
                .navigation(this, DefaultNavigationCallback())
        }
        binding.closeIv.setOnClickListener { finish() }
        binding.choosePianoDeviceRl.setOnClickListener {
            ARouter.getInstance()
                .build("/pop/Manufacturer")
                .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                .navigation(this, DefaultNavigationCallback())
        }

        // The light switch only stores "light_open"; it sends nothing to the device.
        var lightSwitchStatus = PreferenceStore.getInstance().get("light_open", true)
        binding.lightSwitch.isChecked = lightSwitchStatus
        binding.lightSwitch.setOnCheckedChangeListener { _, buttonOpen ->
            PreferenceStore.getInstance().put("light_open", buttonOpen)
        }

        // The phone sound switch reads "phone_sound" from the store but passes changes to
        // DeviceManager.setPhoneSound instead of writing the store here.
        var phoneVoiceSwitchStatus = PreferenceStore.getInstance().get("phone_sound", true)
        binding.voice.isChecked = phoneVoiceSwitchStatus
        binding.voice.setOnCheckedChangeListener { _, checked ->
            DeviceManager.setPhoneSound(checked)
        }

        var themeSoundStatus = PreferenceStore.getInstance().get("theme_sheet_volume", true)
        binding.themeVoice.isChecked = themeSoundStatus
        binding.themeVoice.setOnCheckedChangeListener { _, checked ->
            PreferenceStore.getInstance().put("theme_sheet_volume", checked)
        }

        binding.pianoControlRl.setOnClickListener {
            ARouter.getInstance().build("/pop/PianoControlActivity").navigation(this, DefaultNavigationCallback())
        }

        // Opens voice control only when the stored light piano id matches this deviceId; otherwise
        // it opens the light piano choice screen, and onResume re-checks the choice on return.
        binding.voiceTv.setOnClickListener {
            if (lightPianoChosen) {
                ARouter.getInstance().build("/pop/VoiceControl").navigation(this, DefaultNavigationCallback())
            } else {
                ARouter.getInstance().build("/pop/ChoicePianoLightActivity").navigation(this, DefaultNavigationCallback())
            }
        }

        binding.playerLogTv.setOnClickListener {
            ARouter.getInstance().build("/pop/LoopingPlayerLogActivity").navigation(this, DefaultNavigationCallback())
        }

        binding.seekVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                sheetVolume = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Snaps to the nearest quarter: 12 becomes 0, 13 becomes 25, 40 becomes 50 and 88
            // becomes 100; a value outside 0..100 is kept as is. The result is saved, pushed back
            // to the bar and shown as a percentage label.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                when (sheetVolume) {
                    in 0..12 -> {
                        sheetVolume = 0
                    }
                    in 13..37 -> {
                        sheetVolume = 25
                    }
                    in 38..62 -> {
                        sheetVolume = 50
                    }
                    in 63..87 -> {
                        sheetVolume = 75
                    }
                    in 88..100 -> {
                        sheetVolume = 100
                    }
                }
                PreferenceStore.getInstance().put("sheet_volume", sheetVolume)
                binding.seekVolume.progress = sheetVolume
                binding.tvSlideVolume.text =  sheetVolume.toString()+"%"
            }
        })
    }

    /**
     * Reads the manufacturer JSON saved under "selectedManufacturer" and shows its name; an empty
     * string or a null parse result leaves the label unchanged.
     */
    private fun loadSelectedManufacturer() {
        val json = PreferenceStore.getInstance().get("selectedManufacturer", "").toString()
        if (!TextUtils.isEmpty(json)) {
            // A new Moshi instance is built on every call; onResume runs this inside runSafely.
            val moshi = Moshi.Builder().build().adapter(ManufacturerProtocol::class.java)
            val manufacturerProtocol = moshi.fromJson(json)
            if (manufacturerProtocol != null) {
                binding.manufacturerTv.text = manufacturerProtocol.name
            }
        }
    }

    /**
     * Sets lightPianoChosen to true only when a light piano id is stored and it equals the current
     * deviceId.
     */
    private fun loadLightPianoChoice() {
        var lightPianoId = PreferenceStore.getInstance().get("choice_light_piano_id", "").toString()
        if (TextUtils.isEmpty(lightPianoId)) {
            lightPianoChosen = false
        } else {
            lightPianoChosen = deviceId == lightPianoId
        }
    }

    /**
     * Reads the current info from DeviceManager again instead of using any argument; when
     * DeviceManager returns null, the label is left as it was.
     */
    inner class BatteryListener : PPDevice.OnDeviceBatteryChangeListener {
        override fun onBatteryChange() {
            val deviceInfo = DeviceManager.getDeviceInfo()
            if (deviceInfo != null) {
                showBatteryLevel(deviceInfo.getDeviceInfo().battery)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish() so the slide animation replaces the default exit transition.
        overridePendingTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
    }

    override fun onResume() {
        super.onResume()
        runSafely {
            // Reloaded on every resume so that a choice made on the manufacturer screen shows up
            // when the user comes back.
            loadSelectedManufacturer()
        }

        DeviceManager.addOnDeviceInfoUpdateListener(deviceInfoListener)
        DeviceManager.addOnDeviceBatteryChangeListener(batteryListener)
        // Re-checked on every resume so that returning from the light piano choice screen updates
        // the voice button target.
        loadLightPianoChoice()
    }

    override fun onPause() {
        super.onPause()
        // Detaching here keeps DeviceManager from calling back into a paused activity.
        DeviceManager.removeDeviceInfoUpdateListener(deviceInfoListener)
        DeviceManager.removeOnDeviceBatteryChangeListener(batteryListener)
    }

    inner class DeviceInfoListener : PPDevice.OnDeviceInfoUpdateListener {
        override fun deviceInfoUpdated() {
            // Every device info update makes the view model register its device listener again.
            viewModel.registerDeviceListener()
        }
    }
}
