/*
 * Shows the connected instrument's settings in a dialog that is laid out as a right-side panel
 * half the screen wide. onCreateDialog inflates the binding, and onCreateView then wires the tone
 * grid, restores the saved sheet volume, attaches the click and seek listeners and starts
 * observing DeviceViewModel. Each deviceInfo emission chooses either the pop piano layout (with
 * its tone list) or the layout for other devices, and a deviceConnected value of false closes the
 * dialog. Battery updates arrive through a single listener that is registered in onResume and
 * removed in onPause, and settings are read from and written to PreferenceStore under string keys.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.launcher.ARouter
import com.squareup.moshi.Moshi

import listener.CancelListener
import listener.DismissListener
import app.log.AppUtils
import app.log.PreferenceStore
import app.util.runSafely
import app.util.showToastFromFragment

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.DeviceToneAdapter
import cn.ixdalia.pianist.databinding.DialogFragmentPianoSettingBinding
import cn.ixdalia.pianist.midi.entity.PianoDeviceInfo
import cn.ixdalia.pianist.midi.entity.getDeviceInfo
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.io.device.ManufacturerProtocol
import cn.ixdalia.pianist.midi.io.device.PPDevice
import cn.ixdalia.pianist.model.DeviceViewModel
import cn.ixdalia.pianist.pojo.Result
import cn.ixdalia.pianist.widget.LeakDialogFragment
import cn.ixdalia.pianist.widget.ScrollGridLayoutManager

import navigation.DefaultNavigationCallback

import org.koin.androidx.viewmodel.ext.android.getViewModel

class PianoSettingDialogFragment : LeakDialogFragment() {
    private lateinit var binding: DialogFragmentPianoSettingBinding
    /**
     * Holds the latest SeekBar progress while the user drags, and is replaced by the snapped value
     * when the bar is released.
     */
    private var sheetVolume = 0
    private lateinit var deviceViewModel: DeviceViewModel
    private var dismissListener: DismissListener? = null
    /**
     * Created once per fragment instance; loadToneList clears it and refills it on every
     * successful tone result.
     */
    private val toneAdapter = DeviceToneAdapter()
    private var cancelListener: CancelListener? = null

    /**
     * A single instance, so that onPause removes the same object that onResume added.
     */
    private val batteryListener = DeviceBatteryListener()

    /**
     * Inner class so that it can reach updateBatteryLevel. It reads the current info from
     * DeviceManager and does nothing when getDeviceInfo returns null.
     */
    inner class DeviceBatteryListener : PPDevice.OnDeviceBatteryChangeListener {
        override fun onBatteryChange() {
            DeviceManager.getDeviceInfo()?.let {
                updateBatteryLevel(it.getDeviceInfo().battery)
            }
        }
    }

    /**
     * Runs only for a full pop piano, not the lite model. It asks the view model for tones and
     * observes toneResult for as long as the view lives. Results that are not Success are ignored.
     */
    private fun loadToneList(info: PianoDeviceInfo) {
        if (info.isPopPiano && !info.isPopPianoLite) {
            deviceViewModel.getTones()
            deviceViewModel.toneResult.observe(viewLifecycleOwner) { result ->
                if (result is Result.Success) {
                    // Reads the saved tone with a default of 0. The item whose tone matches gets
                    // choiceTone = 1 and is also sent to the device through DeviceManager.setTone.
                    val tone = PreferenceStore.getInstance().get("tone", 0)
                    result.data.items.forEach {
                        if (tone == it.tone) {
                            it.choiceTone = 1
                            DeviceManager.setTone(it.tone)
                        }
                    }
                    // Clearing first makes the new list replace the old contents instead of being
                    // appended to them.
                    toneAdapter.clear()
                    toneAdapter.addAll(result.data.items)
                }
            }
        }

    }

    private fun inflateBinding(): DialogFragmentPianoSettingBinding {
        return DialogFragmentPianoSettingBinding.inflate(layoutInflater)
    }

    /**
     * First resets to the generic layout, with the other-functions row shown and the battery row
     * hidden. An MP device then swaps the function row for battery, free play and player log. A
     * drum device hides the function row and shows the theme volume and battery rows. Any other
     * device keeps the generic layout.
     */
    private fun updateOtherDeviceLayout(info: PianoDeviceInfo) {
        binding.popPianoFunctionLl.visibility = View.GONE
        binding.deviceIdTv.visibility = View.GONE
        binding.otherPianoFunctionLl.visibility = View.VISIBLE
        binding.mpBatteryRl.visibility = View.GONE
        binding.deviceNameTv.text = info.deviceName
        when {
            DeviceManager.isMpDevice() -> {
                binding.mpBatteryRl.visibility = View.VISIBLE
                binding.freePlayTv.visibility = View.VISIBLE
                binding.playerLogTv.visibility = View.VISIBLE
                binding.otherPianoFunctionLl.visibility = View.GONE
                updateBatteryLevel(info.battery)
            }
            DeviceManager.isDrumDevice() -> {
                binding.otherPianoFunctionLl.visibility = View.GONE
                binding.rlThemeVolume.visibility = View.VISIBLE
                binding.mpBatteryRl.visibility = View.VISIBLE
                updateBatteryLevel(info.battery)
            }
        }
    }

    /**
     * The lite model shows only the name and sequence number and hides every status row and the
     * tone list. The full model shows battery, volume, earphone and pedal status. The MP and drum
     * checks at the end run in both cases and can show the battery row again.
     */
    @SuppressLint("SetTextI18n")
    private fun updatePopPianoLayout(info: PianoDeviceInfo) {
        binding.otherPianoFunctionLl.visibility = View.GONE
        binding.mpBatteryRl.visibility = View.GONE
        if (info.isPopPianoLite) {
            binding.popPianoFunctionLl.visibility = View.GONE
            binding.deviceNameTv.text = info.deviceName
            binding.deviceIdTv.text = info.seqNo
            binding.batteryRl.visibility = View.GONE
            binding.volumeRl.visibility = View.GONE
            binding.hasEarPhoneRl.visibility = View.GONE
            binding.pedalRl.visibility = View.GONE
            binding.toneTitleLl.visibility = View.GONE
            binding.toneRv.visibility = View.GONE
        } else {
            binding.popPianoFunctionLl.visibility = View.VISIBLE
            binding.deviceNameTv.text = info.deviceName
            binding.deviceIdTv.text = info.seqNo
            binding.batteryRl.visibility = View.VISIBLE
            binding.volumeRl.visibility = View.VISIBLE
            binding.hasEarPhoneRl.visibility = View.VISIBLE
            binding.pedalRl.visibility = View.VISIBLE
            binding.batteryTv.text = "${info.battery}%"
            // The device volume is multiplied by 10 for display, so a value of 7 shows as "70%".
            binding.volumeTv.text = "${info.volume * 10}%"
            setConnectionText(binding.hasEarPhoneTv,
                info.hasEarPhone,
                R.string.piano_connected,
                R.string.piano_not_connected)
            setConnectionText(binding.pedalTv,
                info.pedalOn,
                R.string.piano_connected,
                R.string.piano_not_connected)
            // The tone picker is visible only while the earphone value is positive. A value of 0
            // or below hides both the title and the grid.
            if (info.hasEarPhone <= 0 || info.isPopPianoLite) {
                binding.toneTitleLl.visibility = View.GONE
                binding.toneRv.visibility = View.GONE
            } else {
                binding.toneTitleLl.visibility = View.VISIBLE
                binding.toneRv.visibility = View.VISIBLE
            }
        }
        when {
            DeviceManager.isMpDevice() -> {
                binding.mpBatteryRl.visibility = View.VISIBLE
                binding.freePlayTv.visibility = View.VISIBLE
                binding.playerLogTv.visibility = View.VISIBLE
                updateBatteryLevel(info.battery)
            }
            DeviceManager.isDrumDevice() -> {
                binding.mpBatteryRl.visibility = View.VISIBLE
                updateBatteryLevel(info.battery)
            }
        }
    }

    /**
     * Reads a JSON string stored under "selectedManufacturer" and parses it with Moshi into
     * ManufacturerProtocol to show its name. An empty string or a null parse result leaves the
     * label as it is. onResume calls this through runSafely, so the name is read again after
     * returning from the manufacturer screen.
     */
    private fun loadManufacturerName() {
        val manufacturerStr =
            PreferenceStore.getInstance().get("selectedManufacturer", "")
                .toString()
        if (!TextUtils.isEmpty(manufacturerStr)) {
            val adapter = Moshi.Builder().build().adapter(ManufacturerProtocol::class.java)
            val manufacturerProtocol = adapter.fromJson(manufacturerStr)
            manufacturerProtocol?.run {
                binding.manufacturerTv.text = name
            }
        }
    }

    /**
     * Called from the battery listener and from both layout methods. Values above 10 use the dark
     * gray color and 10 or below use the warning color, so 11 is gray and 10 is highlighted. It
     * needs the fragment to be attached because of requireContext.
     */
    @SuppressLint("SetTextI18n")
    fun updateBatteryLevel(battery: Int) {
        binding.mpBatteryTv?.text = "$battery%"
        if (battery > 10) {
            binding.mpBatteryTv?.setTextColor(ContextCompat.getColor(requireContext(),
                R.color.fontDarkGray))
        } else {
            binding.mpBatteryTv?.setTextColor(ContextCompat.getColor(requireContext(),
                R.color.rhythm_play_wrong_color))
        }
    }

    private fun bindListeners() {
        binding.disconnectDeviceTv.setOnClickListener {
            // This only disconnects. The dialog closes when the view model then emits
            // deviceConnected as false to the observer in observeViewModel.
            DeviceManager.disconnect()
        }
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        // Opens the manufacturer chooser with slide-up transitions. The chosen manufacturer is
        // shown when onResume reloads it.
        binding.choosePianoDeviceRl.setOnClickListener {
            ARouter.getInstance().build("/pop/Manufacturer")
                .withTransition(R.anim.slide_bottom_up, R.anim.slide_up_bottom)
                .navigation(requireActivity())
        }
        // The stored "phone_sound" value must be a Boolean or this read throws. Toggling only
        // calls DeviceManager; nothing is written to PreferenceStore here.
        val defaultValue = PreferenceStore.getInstance().get("phone_sound", true)
        binding.voice.isChecked = defaultValue
        binding.voice.setOnCheckedChangeListener { _, isChecked ->
            DeviceManager.setPhoneSound(isChecked)
        }

        // Defaults to true. Unlike the phone sound switch, every toggle is written to
        // PreferenceStore right away.
        val themeVoice = PreferenceStore.getInstance().get("theme_sheet_volume", true)
        binding.themeVoice.isChecked = themeVoice
        binding.themeVoice.setOnCheckedChangeListener { _, isChecked ->
            PreferenceStore.getInstance().put("theme_sheet_volume", isChecked)
        }

        binding.playerLogTv.setOnClickListener {
            ARouter.getInstance().build("/pop/LoopingPlayerLogActivity")
                .navigation(requireContext(), DefaultNavigationCallback())
        }

        // Progress is only tracked while dragging. Persisting and snapping happen once, on
        // release.
        binding.seekVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                sheetVolume = p1
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            // Snapping example: a release at 40 falls in 38 until 63 and becomes 50, 12 becomes 0,
            // 87 becomes 75 and 88 becomes 100. A value outside 0..100 is kept unchanged.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                // Snap the volume to the nearest quarter step
                sheetVolume = when (sheetVolume) {
                    in 0 until 13 -> {
                        0
                    }
                    in 13 until 38 -> {
                        25
                    }
                    in 38 until 63 -> {
                        50
                    }
                    in 63 until 88 -> {
                        75
                    }
                    in 88 until 101 -> {
                        100
                    }
                    else -> sheetVolume
                }
                // Stores the snapped value and moves the bar to it. onProgressChanged then fires
                // with that same value, so the field stays consistent.
                PreferenceStore.getInstance().put("sheet_volume", sheetVolume)
                binding.seekVolume.progress = sheetVolume
                binding.tvSlideVolume.text = "$sheetVolume%"
            }
        })
    }

    /**
     * A positive type shows onText in dark gray. Zero or a negative value shows offText in the
     * lighter gray.
     */
    private fun setConnectionText(
        view: TextView,
        type: Int,
        @StringRes onText: Int,
        @StringRes offText: Int,
    ) {
        if (type > 0) {
            view.text = getString(onText)
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.fontDarkGray))
        } else {
            view.text = getString(offText)
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.textColor9E))
        }
    }

    private fun animateInFromRight(view: View) {
        val slideIn = AnimationUtils.loadAnimation(view.context,
            R.anim.dialog_right_to_left_anim)
        view.startAnimation(slideIn)
    }

    private fun animateOutLeftToRight(view: View) {
        val slideOutAnimation = AnimationUtils.loadAnimation(requireContext(),
            R.anim.dialog_left_to_right_anim).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    dismiss()
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

            })
        }
        view.startAnimation(slideOutAnimation)
    }

    /**
     * The binding is created here because the dialog is built before onCreateView runs, and
     * onCreateView reads the binding straight away.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.LeftToRightDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        binding = inflateBinding()
        // A tap outside the panel cancels the dialog, which reaches the CancelListener set in
        // onCreateView.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Order matters: the view model and the adapter must be in place before observeViewModel
        // can deliver device info, and the saved volume is applied before bindListeners runs.
        deviceViewModel = getViewModel()
        dismissListener = DismissListener(this)
        // dialog is already non-null here because onCreateDialog has returned it.
        dialog?.setOnDismissListener(dismissListener)
        cancelListener = CancelListener(this)
        dialog?.setOnCancelListener(cancelListener)
        binding.toneRv.adapter = toneAdapter
        // Shows the tones in a grid of three columns.
        binding.toneRv.layoutManager = ScrollGridLayoutManager(requireContext(), 3)
        binding.toneRv.isNestedScrollingEnabled = false
        // The saved value goes into the field. Progress is set before bindListeners attaches the
        // SeekBar listener, so the field already holds the saved value when the bar is released.
        sheetVolume = PreferenceStore.getInstance().get("sheet_volume", 75)
        binding.seekVolume.progress = sheetVolume
        bindListeners()
        observeViewModel()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the listener references that hold this fragment once its view is gone.
        dismissListener = null
        cancelListener = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so battery callbacks reach this fragment only while it is resumed.
        DeviceManager.removeOnDeviceBatteryChangeListener(batteryListener)
    }

    override fun onResume() {
        super.onResume()
        runSafely {
            loadManufacturerName()
        }
        DeviceManager.addOnDeviceBatteryChangeListener(batteryListener)
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // Non-null because onCreateDialog always returns a dialog.
        val dialog = dialog!!
        // Show the dialog as a full-height panel at the end side, half the screen wide
        dialog.window?.apply {
            val layoutParams = attributes
            layoutParams.gravity = Gravity.END
            // Half the screen width; on a screen 2400 px wide, for example, the panel is 1200 px
            // wide and full height.
            layoutParams.width = AppUtils.getScreenWidth(requireContext()) / 2
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = layoutParams
            // Both the window and the decor view are made transparent, so only the layout's own
            // background is visible.
            setBackgroundDrawableResource(android.R.color.transparent)
            decorView.background = ColorDrawable(Color.TRANSPARENT)
        }
    }


    /**
     * Registers the device listener before observing, so that deviceInfo and deviceConnected can
     * emit. Every deviceInfo emission rebuilds the layout, and on a pop piano it also requests the
     * tone list again.
     */
    private fun observeViewModel() {
        deviceViewModel.registerDeviceListener()
        deviceViewModel.deviceInfo.observe(viewLifecycleOwner) {
            if (it.isPopPiano) {
                loadToneList(it)
                updatePopPianoLayout(it)
            } else {
                updateOtherDeviceLayout(it)
            }
        }
        deviceViewModel.deviceConnected.observe(viewLifecycleOwner) {
            // Only false reacts. It shows a disconnecting toast and closes the dialog, while true
            // is ignored.
            if (!it) {
                showToastFromFragment(R.string.disconnecting)
                dismiss()
            }
        }


    }
}
