/*
 * Lets the user switch a connected device's metronome on or off, choose a beat pattern and set its
 * volume. Shared metronome state lives in ProtocolStrategyController (open flag, chosen index,
 * volume and label params), while commands go to the device protocol taken from DeviceManager when
 * the fragment is created. PopPiano devices differ in three ways: the volume row is hidden, only
 * the first four beats are listed, and beat values sent to the device are shifted up by one. After
 * a beat is picked or the switch changes, the optional checkedListener is invoked so the caller
 * can react.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ProtocolMetronomeListAdapter
import cn.ixdalia.pianist.databinding.DialogFragmentMetronomeSettingLayoutBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.ProtocolMutex
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import cn.ixdalia.pianist.pojo.ProtocolParams

class MetronomeSettingDialogFragment : BaseDialogFragment<DialogFragmentMetronomeSettingLayoutBinding>() {
    private var checkedListener: (() -> Unit)? = null
    private lateinit var mMetronomeList: List<ProtocolParams>
    private val metronomeAdapter = ProtocolMetronomeListAdapter()
    /**
     * This is read once, when the fragment is constructed, and may be null; every command through
     * it is skipped when it is null.
     */
    private val deviceProtocol = DeviceManager.getDeviceProtocol()
    /**
     * Each beat's position in this array is its ProtocolParams value and the index stored as
     * choseMetronomeIndex.
     */
    private var beatNames = arrayOf<String>()
    override val layoutResId: Int
        get() =  R.layout.dialog_fragment_metronome_setting_layout

    /**
     * Restores the switch, the row visibility and the adapter selection from the stored controller
     * state, then loads the beat list, which is cut to the first four names on PopPiano devices.
     */
    override fun initViews() {
        beatNames = resources.getStringArray(R.array.beat_list)
        requireView().findViewById<SwitchCompat>(R.id.metronome_switch).isChecked = ProtocolStrategyController.metronomeOpen
        if (ProtocolStrategyController.metronomeOpen) {
            requireView().findViewById<LinearLayout>(R.id.setting_list_ll).visibility = View.VISIBLE
            if (DeviceManager.getConnectingDevice().isPopPiano){
                requireView().findViewById<LinearLayout>(R.id.volume_ll).visibility = View.GONE
            }else{
                requireView().findViewById<LinearLayout>(R.id.volume_ll).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.setting_list_ll).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.volume_ll).visibility =  View.GONE
        }
        metronomeAdapter.setSelectedValue(ProtocolStrategyController.choseMetronomeIndex)
        mMetronomeList = if (DeviceManager.getConnectingDevice().isPopPiano) {
            val list = beatNames.mapIndexed { index, s ->
                ProtocolParams(s, index)
            }
            list.take(4)
        } else {
            beatNames.mapIndexed { index, s ->
                return@mapIndexed ProtocolParams(s, index)
            }
        }

        metronomeAdapter.addAll(mMetronomeList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the adapter, which initViews fills with addAll, so a recreated view starts from
        // an empty list.
        metronomeAdapter.clear()
    }

    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.metronome_rv).adapter = metronomeAdapter
        requireView().findViewById<RecyclerView>(R.id.metronome_rv).layoutManager = LinearLayoutManager(requireContext())
        bindListeners()

    }

    private fun bindListeners() {
        //节拍点击事件
        metronomeAdapter.setItemClickListener { _, data ->
            ProtocolStrategyController.choseMetronomeIndex = data.paramsValue
            // PopPiano devices take the index plus one; for example, picking index 2 sends 3 there
            // but 2 elsewhere.
            deviceProtocol?.setMetronome(if (DeviceManager.getConnectingDevice().isPopPiano){data.paramsValue+1}else{data.paramsValue})
            ProtocolStrategyController.metronomeParams?.setParams(data.paramsName, 0)
            metronomeAdapter.setSelectedValue(data.paramsValue)
            // Redraws all rows so that only the newly selected beat shows as selected.
            metronomeAdapter.notifyDataSetChanged()
            ProtocolStrategyController.choseMetronomeIndex = data.paramsValue
            checkedListener?.invoke()
        }
        //打开/关闭节拍器
        requireView().findViewById<SwitchCompat>(R.id.metronome_switch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                requireView().findViewById<LinearLayout>(R.id.setting_list_ll).visibility = View.VISIBLE
                if (DeviceManager.getConnectingDevice().isPopPiano){
                    requireView().findViewById<LinearLayout>(R.id.volume_ll).visibility = View.GONE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.volume_ll).visibility = View.VISIBLE
                }
            } else {
                requireView().findViewById<LinearLayout>(R.id.setting_list_ll).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.volume_ll).visibility =  View.GONE
            }
            // Device commands are sent only when the checked state differs from the stored flag,
            // so repeated callbacks with the same state only update visibility.
            if (isChecked != ProtocolStrategyController.metronomeOpen) {
                ProtocolStrategyController.metronomeOpen = isChecked
                if (isChecked) {
                    ProtocolMutex.metronomeSwitch()
                    // Index 0 is treated as having no specific beat, so it only turns the
                    // metronome on; any other index is sent as a beat, with the PopPiano offset
                    // applied.
                    if (ProtocolStrategyController.choseMetronomeIndex > 0) {
                        deviceProtocol?.setMetronome(ProtocolStrategyController.choseMetronomeIndex+if (DeviceManager.getConnectingDevice().isPopPiano){1}else{0})
                    } else {
                        deviceProtocol?.metronomeSwitch(isChecked)
                    }
                } else {
                    deviceProtocol?.metronomeSwitch(isChecked)
                }
            }
            // Sets the label to the chosen beat's name or the close string; runSafely contains a
            // failed lookup into beatNames.
            refreshLabel()
            checkedListener?.invoke()
        }
        //音量控制
        requireView().findViewById<SeekBar>(R.id.volume_sb).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Every progress change is stored and sent, including changes not made by the user,
            // because fromUser is not checked.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                ProtocolStrategyController.metronomeVolume = progress
                deviceProtocol?.setMetronomeVolume(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }

        })
        // The listener is attached before the stored volume is applied, so if this changes the
        // bar's progress, the value is stored and sent to the device again.
        requireView().findViewById<SeekBar>(R.id.volume_sb).progress=ProtocolStrategyController.metronomeVolume
    }

    private fun setMetronomeLabel(text: String) {
        ProtocolStrategyController.metronomeParams?.setParams(text, 0)
    }

    private fun refreshLabel() {
        runSafely {
            if (ProtocolStrategyController.metronomeOpen) {
                setMetronomeLabel(beatNames[ProtocolStrategyController.choseMetronomeIndex])
            } else {
                setMetronomeLabel(getString(R.string.close))
            }
        }
    }

    /**
     * Only one listener is kept, and a new call replaces the previous one.
     */
    fun setCheckedListener(onCheckedChangeListener: () -> Unit) {
        this.checkedListener = onCheckedChangeListener
    }
}
