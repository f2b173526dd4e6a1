/*
 * Dialog that turns chord mode on or off and, on pop-piano devices, lets the user pick one of two
 * chord options. The state lives in the shared ProtocolStrategyController fields chordOpen,
 * choseChordIndex and chordParams. Each change is also sent through the device protocol that was
 * captured when the fragment was created. initViews builds the two-item option list and sets the
 * list's visibility, and initData binds the RecyclerView and the switch. After every item click or
 * switch toggle, the dialog rewrites the chord label in chordParams and calls the host's callback.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ProtocolChordListAdapter
import cn.ixdalia.pianist.databinding.DialogFragmentChordSettingLayoutBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.ProtocolMutex
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import cn.ixdalia.pianist.pojo.ProtocolParams
import app.util.runSafely

class ChordSettingDialogFragment : BaseDialogFragment<DialogFragmentChordSettingLayoutBinding>() {

    private val chordAdapter = ProtocolChordListAdapter()

    private val paramsList = ArrayList<ProtocolParams>()

    /**
     * Read once when the fragment is created; if it is null, the setChord calls are skipped but
     * the shared controller state still changes.
     */
    private val deviceProtocol = DeviceManager.getDeviceProtocol()

    /**
     * Called after every item click and every switch toggle so the host can refresh its own
     * display.
     */
    private var onChordChangedListener: (() -> Unit)? = null

    fun setOnChordChangedListener(onCheckedChangeListener: () -> Unit) {
        this.onChordChangedListener = onCheckedChangeListener
    }

    override val layoutResId: Int
        get() = R.layout.dialog_fragment_chord_setting_layout

    override fun initViews() {
        // Clearing first keeps both the list and the adapter at exactly two entries if initViews
        // runs again.
        paramsList.clear()
        chordAdapter.clear()
        // Option values 1 and 2 are what setChord receives for these choices; turning chord mode
        // off sends 0 instead.
        paramsList.add(ProtocolParams(getString(R.string.single_finger), 1))
        paramsList.add(ProtocolParams(getString(R.string.any_finger), 2))
        chordAdapter.setSelectedValue(ProtocolStrategyController.choseChordIndex)
        chordAdapter.addAll(paramsList)

        // The option list is visible only when chord mode is on and the connected device is a pop
        // piano.
        if (ProtocolStrategyController.chordOpen) {
            if (DeviceManager.getConnectingDevice().isPopPiano()) {
                requireView().findViewById<LinearLayout>(R.id.setting_list_ll).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<LinearLayout>(R.id.setting_list_ll).setVisibility(View.GONE)
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.setting_list_ll).setVisibility(View.GONE)
        }
    }

    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.chord_rv).setAdapter(chordAdapter)
        requireView().findViewById<RecyclerView>(R.id.chord_rv).setLayoutManager(LinearLayoutManager(requireContext()))
        setupChordSwitch()
    }

    private fun setupChordSwitch() {
        chordAdapter.setItemClickListener { position, data ->
            deviceProtocol?.setChord(data.paramsValue)
            ProtocolStrategyController.choseChordIndex = data.paramsValue
            chordAdapter.setSelectedValue(data.paramsValue)
            updateChordLabel()
            onChordChangedListener?.invoke()
        }
        // The checked state is set before the listener is attached, so the initial value does not
        // fire it.
        requireView().findViewById<SwitchCompat>(R.id.chord_switch).setChecked(ProtocolStrategyController.chordOpen)
        requireView().findViewById<SwitchCompat>(R.id.chord_switch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (DeviceManager.getConnectingDevice().isPopPiano()) {
                    requireView().findViewById<LinearLayout>(R.id.setting_list_ll).setVisibility(View.VISIBLE)
                } else {
                    requireView().findViewById<LinearLayout>(R.id.setting_list_ll).setVisibility(View.GONE)
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.setting_list_ll).setVisibility(View.GONE)
            }

            // Device commands are sent only when the state really changes, but the label and the
            // callback below run on every toggle.
            if (isChecked != ProtocolStrategyController.chordOpen) {
                ProtocolStrategyController.chordOpen = isChecked
                if (isChecked) {
                    // Devices that are not pop pianos always get option 1; for example, with
                    // choseChordIndex 2 on another device, setChord(1) is sent.
                    val chordIndex =
                        if (DeviceManager.getConnectingDevice()
                                .isPopPiano()
                        ) ProtocolStrategyController.choseChordIndex else 1
                    ProtocolMutex.setChord()
                    deviceProtocol?.setChord(chordIndex)
                } else {
                    deviceProtocol?.setChord(0)
                }
            }

            chordAdapter.setSelectedValue(ProtocolStrategyController.choseChordIndex)
            updateChordLabel()
            onChordChangedListener?.invoke()
        }
    }

    private fun updateChordLabel() {
        runSafely {
            val chordInfo = if (ProtocolStrategyController.chordOpen) {
                if (DeviceManager.getConnectingDevice().isPopPiano()) {
                    // If no option matches choseChordIndex, the name is null, and
                    // setChordParamsName stores it as an empty string.
                    paramsList.find { it.paramsValue == ProtocolStrategyController.choseChordIndex }?.paramsName
                } else {
                    getString(R.string.open)
                }
            } else {
                getString(R.string.close)
            }

            setChordParamsName(chordInfo)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the adapter on teardown; initViews fills it again the next time the view is
        // built.
        chordAdapter.clear()
    }

    private fun setChordParamsName(name: String?) {
        // If chordParams is null, nothing is stored.
        ProtocolStrategyController.chordParams?.setParams(name ?: "", 0)
    }

}
