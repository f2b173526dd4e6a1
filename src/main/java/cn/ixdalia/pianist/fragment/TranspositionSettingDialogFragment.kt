package cn.ixdalia.pianist.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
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
     * Read once when the fragment is created. When it is null, every device call is skipped but
     * the stored settings still change.
     */
    private val deviceProtocol: IDeviceProtocol? = DeviceManager.getDeviceProtocol()
    /**
     * One dialog instance serves both tone rows; setCheckedTone tells it which side is being
     * picked before each show.
     */
    private val toneListFragment: ToneListDialogFragment by lazy { ToneListDialogFragment() }
    private var onChangeListener: (() -> Unit)? = null

    override val layoutResId: Int = R.layout.setting_transposition_dialog_layout

    override fun initViews() {
        binding?.transSw?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding?.operationRl?.visibility = View.VISIBLE
            } else {
                binding?.operationRl?.visibility = View.GONE
            }
            if (isChecked != ProtocolStrategyController.tranOpen) {
                if (isChecked) {
                    ProtocolMutex.setTransposition()
                    binding?.transpositionKeyboard?.setSelectedNote(
                        ProtocolStrategyController.tranNote
                    )
                    // Transposition and double keyboard are mutually exclusive; turning one on
                    // switches the other off through its own listener.
                    binding?.doubleKeyboardSw?.isChecked = false
                } else {
                    // Only the device is reset to 0; tranNote is kept, so switching back on
                    // reselects the previous note.
                    deviceProtocol?.setTransposition(0)
                }
                ProtocolStrategyController.tranOpen = isChecked
            }
        }
        // Set after the listener is attached so operationRl visibility follows the stored state.
        binding?.transSw?.isChecked = ProtocolStrategyController.tranOpen
        binding?.transpositionKeyboard?.setOnNoteCheckedListener { noteButton ->
            binding?.choseNoteTv?.text = noteButton.label
            ProtocolStrategyController.tranNote = noteButton.note
            deviceProtocol?.setTransposition(noteButton.note)
            refreshLabel()
        }
        binding?.minusBt?.setOnClickListener {
            // tranNote stays within 1..12, where 1 is labelled normal and anything higher custom.
            if (ProtocolStrategyController.tranNote > 1) {
                ProtocolStrategyController.tranNote = ProtocolStrategyController.tranNote - 1
                binding?.transpositionKeyboard?.setSelectedNote(
                    ProtocolStrategyController.tranNote
                )
            }
        }
        binding?.plusBt?.setOnClickListener {
            if (ProtocolStrategyController.tranNote < 12) {
                ProtocolStrategyController.tranNote = ProtocolStrategyController.tranNote + 1
                binding?.transpositionKeyboard?.setSelectedNote(
                    ProtocolStrategyController.tranNote
                )
            }
        }
        if (ProtocolStrategyController.tranOpen) {
            binding?.transpositionKeyboard?.setSelectedNote(
                ProtocolStrategyController.tranNote
            )
        }

        binding?.doubleKeyboardSw?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding?.doubleKeyboardIconLl?.visibility = View.VISIBLE
            } else {
                binding?.doubleKeyboardIconLl?.visibility = View.GONE
            }
            if (isChecked != ProtocolStrategyController.doubleKeyboard) {
                if (isChecked) {
                    binding?.transSw?.isChecked = false
                    ProtocolMutex.doubleKeyboardSwitch()
                }
                ProtocolStrategyController.doubleKeyboard = isChecked
                deviceProtocol?.doubleKeyboardSwitch(isChecked)
            }
            refreshLabel()
        }
        binding?.doubleKeyboardSw?.isChecked =
            ProtocolStrategyController.doubleKeyboard

        binding?.keyboardLeftToneRl?.setOnClickListener {
            toneListFragment.setCheckedTone(true)
            toneListFragment.show(childFragmentManager, "getToneList")
        }
        binding?.keyboardRightToneRl?.setOnClickListener {
            toneListFragment.setCheckedTone(false)
            toneListFragment.show(childFragmentManager, "getToneList")
        }
        toneListFragment.setChoseToneListener { _, isLeft, data ->
            val tv: TextView?
            if (isLeft) {
                tv = binding?.keyboardLeftToneTv
            } else {
                tv = binding?.keyboardRightToneTv
            }
            tv?.text = data.paramsName
            // The left row sets the double keyboard tone and the right row the main tone; only the
            // right one updates choseToneIndex.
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
        refreshToneName()
    }

    override fun initData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onStart() {
        super.onStart()
        // The dialog and its window exist by onStart, so these assertions hold once the dialog is
        // shown.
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
                // Returning true consumes every touch on the decor view.
                true
            }
        }
    }

    fun setOnChangeListener(onCheckedChangeListener: () -> Unit) {
        onChangeListener = onCheckedChangeListener
    }

    private fun refreshLabel() {
        if (ProtocolStrategyController.tranNote == 1) {
            setTranspositionParamsName(getString(R.string.normal))
        } else if (ProtocolStrategyController.tranNote > 1) {
            setTranspositionParamsName(getString(R.string.custom))
        }
        // The double keyboard label takes precedence. A tranNote below 1 leaves the name as it
        // was.
        if (ProtocolStrategyController.doubleKeyboard) {
            setTranspositionParamsName(getString(R.string.trans_double_key))
        } else if (ProtocolStrategyController.tranNote == 1) {
            setTranspositionParamsName(getString(R.string.normal))
        } else if (ProtocolStrategyController.tranNote > 1) {
            setTranspositionParamsName(getString(R.string.custom))
        }
        onChangeListener?.invoke()
    }

    fun setTranspositionParamsName(name: String) {
        // Only the name is meaningful here; the value is always 0.
        ProtocolStrategyController.transpositionParams?.setParams(name, 0)
    }

    fun refreshToneName() {
        binding?.keyboardRightToneTv?.text = ProtocolStrategyController.setToneParams?.paramsName
        binding?.keyboardLeftToneTv?.text = ProtocolStrategyController.doubleToneParams?.paramsName
    }
}
