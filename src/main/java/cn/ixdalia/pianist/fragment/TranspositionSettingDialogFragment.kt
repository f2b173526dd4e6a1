/*
 * Shows a settings dialog for turning transposition or a double-keyboard mode on, picking a
 * transposition note, and choosing left and right keyboard tones. Every choice is stored in the
 * shared ProtocolStrategyController object and, when a device protocol was available at
 * construction, is also sent to it. The two modes exclude each other: turning one switch on
 * unchecks the other, and that other switch's own listener then carries out the change. After most
 * changes refreshLabel writes a summary name into transpositionParams and calls the listener given
 * to setOnChangeListener.
 */
package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.databinding.SettingTranspositionDialogLayoutBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.midi.protocol.ProtocolMutex
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController

class TranspositionSettingDialogFragment : BaseDialogFragment<SettingTranspositionDialogLayoutBinding>() {

    /**
     * Read once when the fragment object is created; if it is null, settings still change in
     * ProtocolStrategyController but nothing reaches a device.
     */
    private val deviceProtocol: IDeviceProtocol? = DeviceManager.getDeviceProtocol()
    /**
     * One instance serves both tone rows; setCheckedTone decides which side the next pick applies
     * to.
     */
    private val toneListFragment: ToneListDialogFragment by lazy { ToneListDialogFragment() }
    private var onChangeListener: (() -> Unit)? = null

    override val layoutResId: Int = R.layout.setting_transposition_dialog_layout

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SettingTranspositionDialogLayoutBinding.inflate(inflater, container, false)

    override fun initViews() {
        binding?.trans_sw?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding?.operation_rl?.visibility = View.VISIBLE
            } else {
                binding?.operation_rl?.visibility = View.GONE
            }
            // When the switch merely matches the stored state, such as the restore at the line
            // setting isChecked below, only visibility changes and nothing is sent.
            if (isChecked != ProtocolStrategyController.tranOpen) {
                if (isChecked) {
                    ProtocolMutex.setTransposition()
                    binding?.kb?.setSelectedNote(
                        ProtocolStrategyController.tranNote
                    )
                    // Unchecking this switch runs its listener, which turns double keyboard off on
                    // the device if it was on.
                    binding?.double_keyboard_sw?.isChecked = false
                } else {
                    // Off is sent as 0 while tranNote is kept, so switching back on restores the
                    // previous note.
                    deviceProtocol?.setTransposition(0)
                }
                ProtocolStrategyController.tranOpen = isChecked
            }
        }
        // Set after the listener is attached so the panel visibility follows the stored state;
        // since the value equals tranOpen, nothing is sent.
        binding?.trans_sw?.isChecked = ProtocolStrategyController.tranOpen
        binding?.kb?.setOnNoteCheckedListener { noteButton ->
            binding?.chose_note_tv?.text = noteButton.label
            ProtocolStrategyController.tranNote = noteButton.note
            deviceProtocol?.setTransposition(noteButton.note)
            refreshLabel()
        }
        binding?.minus_bt?.setOnClickListener {
            // tranNote stays within 1 to 12; at 1 this press does nothing. This handler calls
            // neither setTransposition nor refreshLabel itself.
            if (ProtocolStrategyController.tranNote > 1) {
                ProtocolStrategyController.tranNote = ProtocolStrategyController.tranNote - 1
                binding?.kb?.setSelectedNote(
                    ProtocolStrategyController.tranNote
                )
            }
        }
        binding?.plus_bt?.setOnClickListener {
            if (ProtocolStrategyController.tranNote < 12) {
                ProtocolStrategyController.tranNote = ProtocolStrategyController.tranNote + 1
                binding?.kb?.setSelectedNote(
                    ProtocolStrategyController.tranNote
                )
            }
        }
        // The keyboard highlight is restored only while transposition is on.
        if (ProtocolStrategyController.tranOpen) {
            binding?.kb?.setSelectedNote(
                ProtocolStrategyController.tranNote
            )
        }

        binding?.double_keyboard_sw?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding?.double_keyboard_icon_ll?.visibility = View.VISIBLE
            } else {
                binding?.double_keyboard_icon_ll?.visibility = View.GONE
            }
            if (isChecked != ProtocolStrategyController.doubleKeyboard) {
                if (isChecked) {
                    // Unchecking the transposition switch runs its listener, which sends
                    // transposition 0 if it was on.
                    binding?.trans_sw?.isChecked = false
                    ProtocolMutex.doubleKeyboardSwitch()
                }
                ProtocolStrategyController.doubleKeyboard = isChecked
                deviceProtocol?.doubleKeyboardSwitch(isChecked)
            }
            // Runs even when the state did not change, so the initial restore also updates the
            // label and calls onChangeListener if one is set.
            refreshLabel()
        }
        binding?.double_keyboard_sw?.isChecked =
            ProtocolStrategyController.doubleKeyboard

        binding?.keyboard_left_tone_rl?.setOnClickListener {
            toneListFragment.setCheckedTone(true)
            toneListFragment.show(childFragmentManager, "getToneList")
        }
        binding?.keyboard_right_tone_rl?.setOnClickListener {
            toneListFragment.setCheckedTone(false)
            toneListFragment.show(childFragmentManager, "getToneList")
        }
        // isLeft picks the target: left sets the double-keyboard tone, right sets the main tone
        // and stores its value as choseToneIndex.
        toneListFragment.setChoseToneListener { _, isLeft, data ->
            val tv: TextView?
            if (isLeft) {
                tv = binding?.keyboard_left_tone_tv
            } else {
                tv = binding?.keyboard_right_tone_tv
            }
            tv?.text = data.paramsName
            if (isLeft) {
                ProtocolStrategyController.doubleToneParams?.setParams(data.paramsName, data.paramsValue)
                deviceProtocol?.setDoubleKeyboardTone(data.paramsValue)
            } else {
                ProtocolStrategyController.setToneParams?.setParams(data.paramsName, data.paramsValue)
                deviceProtocol?.setTone(data.paramsValue)
                ProtocolStrategyController.choseToneIndex = data.paramsValue
            }
            refreshLabel()
        }
        // Tone labels start from the stored names; a null name leaves the text empty.
        refreshToneName()
    }

    override fun initData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is started, so layout is adjusted here rather
        // than in initViews.
        val window = dialog!!.window!!
        val attributes = window.attributes
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
            val decorView = window.decorView
            decorView.background = ColorDrawable(Color.TRANSPARENT)
            // Any touch released on the window closes the dialog
            decorView.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_UP) {
                    dismiss()
                }
                true
            }
        }
    }

    fun setOnChangeListener(onCheckedChangeListener: () -> Unit) {
        onChangeListener = onCheckedChangeListener
    }

    /**
     * The result favours double keyboard: if it is on the name is the double-key string, otherwise
     * tranNote 1 gives normal and anything above 1 gives custom. Example: doubleKeyboard false and
     * tranNote 5 give custom. A tranNote below 1 leaves the name unchanged.
     */
    private fun refreshLabel() {
        if (ProtocolStrategyController.tranNote == 1) {
            setTranspositionParamsName(getString(R.string.normal))
        } else if (ProtocolStrategyController.tranNote > 1) {
            setTranspositionParamsName(getString(R.string.custom))
        }
        if (ProtocolStrategyController.doubleKeyboard) {
            setTranspositionParamsName(getString(R.string.trans_double_key))
        } else if (ProtocolStrategyController.tranNote == 1) {
            setTranspositionParamsName(getString(R.string.normal))
        } else if (ProtocolStrategyController.tranNote > 1) {
            setTranspositionParamsName(getString(R.string.custom))
        }
        // Called after the name is stored so the listener can read the updated
        // transpositionParams.
        onChangeListener?.invoke()
    }

    fun setTranspositionParamsName(name: String) {
        // Only the name carries meaning here; the value is always 0.
        ProtocolStrategyController.transpositionParams?.setParams(name, 0)
    }

    /**
     * Reads only the stored params, so it can be called again after they change to bring both
     * labels in line.
     */
    fun refreshToneName() {
        binding?.keyboard_right_tone_tv?.text = ProtocolStrategyController.setToneParams?.paramsName
        binding?.keyboard_left_tone_tv?.text = ProtocolStrategyController.doubleToneParams?.paramsName
    }
}
