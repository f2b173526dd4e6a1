/*
 * Settings dialog for the rhythm feature, with an on/off switch, a list of up to six rhythm slots
 * and a volume bar. The shared state in ProtocolStrategyController (open flag, chosen index, slot
 * list, volume) is read to draw the views, written on each change and mirrored to the device
 * protocol. Tapping a slot picks that rhythm. The slot's tone-list action opens
 * RhythmsListDialogFragment, which replaces the slot with another rhythm. Pop-piano devices never
 * show the volume row.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.runSafely
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ProtocolRhythmsListAdapter
import cn.ixdalia.pianist.databinding.DialogFragmentRhythmsSettingLayoutBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.IDeviceProtocol
import cn.ixdalia.pianist.midi.protocol.ProtocolMutex
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import cn.ixdalia.pianist.pojo.ProtocolParams

class RhythmsSettingDialogFragment :
    BaseDialogFragment<DialogFragmentRhythmsSettingLayoutBinding>() {

    override val layoutResId: Int = R.layout.dialog_fragment_rhythms_setting_layout

    // The layout's views, by the names the dialog uses for them.
    private val rhythms_switch: android.widget.CompoundButton get() = requireView().findViewById(R.id.rhythms_switch)
    private val setting_list_ll: View get() = requireView().findViewById(R.id.setting_list_ll)
    private val volume_ll: View get() = requireView().findViewById(R.id.volume_ll)
    private val volume_sb: SeekBar get() = requireView().findViewById(R.id.volume_sb)
    private val rhythms_rv: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.rhythms_rv)

    private val adapter = ProtocolRhythmsListAdapter()
    private lateinit var rhythmsList: List<ProtocolParams>
    private var rhythmNames: Array<String> = emptyArray()
    private var onCheckedChangeListener: (() -> Unit)? = null
    /**
     * Read once when the fragment is built. When it is null, every device command here is skipped
     * through the safe call, while the shared state is still updated.
     */
    private val deviceProtocol: IDeviceProtocol? = DeviceManager.deviceProtocol

    /**
     * One picker instance per settings dialog, reused for every slot, so its position and listener
     * are overwritten on each use.
     */
    private val rhythmsListDialog by lazy {
        RhythmsListDialogFragment()
    }

    override fun initViews() {
        rhythmNames = if (DeviceManager.connectingDevice.isPopPiano) {
            resources.getStringArray(R.array.pop_rhythms_list)
        } else {
            resources.getStringArray(R.array.rhythms_list)
        }
        val rhythms = ProtocolStrategyController.rhythmsList
        // The shared list is seeded on first use with the first six names (values 0 to 5). Because
        // the same objects are added to it, later slot edits stay in the shared state.
        rhythmsList = if (rhythms.isNotEmpty()) {
            rhythms
        } else {
            rhythmNames.mapIndexed { index, name ->
                ProtocolParams(formatItemName(index, name), index)
            }.take(6).also {
                ProtocolStrategyController.rhythmsList.addAll(it)
            }
        }

        rhythms_switch.isChecked = ProtocolStrategyController.rhythmsOpen
        if (ProtocolStrategyController.rhythmsOpen) {
            setting_list_ll.visibility = View.VISIBLE
            if (DeviceManager.connectingDevice.isPopPiano) {
                volume_ll.visibility = View.GONE
            } else {
                // When the rhythm is already on for a non-pop device, the chosen index is sent to
                // the device again each time the dialog opens.
                deviceProtocol?.setRhythms(ProtocolStrategyController.choseRhythmsIndex)
                volume_ll.visibility = View.VISIBLE
            }
        } else {
            setting_list_ll.visibility = View.GONE
            volume_ll.visibility = View.GONE
        }
        // The selection is stored by rhythm value, not by row, so it follows a rhythm even if its
        // slot is replaced.
        adapter.setSelectedValue(ProtocolStrategyController.choseRhythmsIndex)
        adapter.addAll(rhythmsList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.clear()
    }

    override fun initData() {
        rhythms_rv.adapter = adapter
        rhythms_rv.layoutManager = LinearLayoutManager(requireContext())
        setupRhythmsListeners()
    }

    fun setupRhythmsListeners() {
        adapter.setItemClickListener { _, rhythms ->
            ProtocolStrategyController.choseRhythmsIndex = rhythms.paramsValue
            deviceProtocol?.setRhythms(rhythms.paramsValue)
            adapter.setSelectedValue(rhythms.paramsValue)
            adapter.notifyDataSetChanged()
            updateCurrentRhythmLabel()
            onCheckedChangeListener?.invoke()
        }
        rhythmsListDialog.setOnChoseRhythmsListener { position, rhythms ->
            rhythmsList[position].setParams(rhythms.paramsName, rhythms.paramsValue)
            adapter.notifyDataSetChanged()
        }
        adapter.setOnToneListClickListener { position ->
            rhythmsListDialog.setPosition(position)
            rhythmsListDialog.show(childFragmentManager, "getRhythmsList")
        }

        rhythms_switch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                setting_list_ll.visibility = View.VISIBLE
                if (DeviceManager.connectingDevice.isPopPiano) {
                    volume_ll.visibility = View.GONE
                } else {
                    volume_ll.visibility = View.VISIBLE
                }
            } else {
                setting_list_ll.visibility = View.GONE
                volume_ll.visibility = View.GONE
            }
            // The device is told only when the switch differs from the stored flag, so setting the
            // switch to its current state sends no command.
            if (isChecked != ProtocolStrategyController.rhythmsOpen) {
                if (isChecked) {
                    // Called only when turning on, and before the flag changes.
                    ProtocolMutex.rhythmsSwitch()
                }
                ProtocolStrategyController.rhythmsOpen = isChecked
                deviceProtocol?.rhythmsSwitch(isChecked)
            }
            // The label and the outer callback run on every switch event, even when the state did
            // not change.
            updateCurrentRhythmLabel()
            onCheckedChangeListener?.invoke()
        }

        volume_sb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
                // Every progress step is stored and sent to the device, not only the final one
                // when the touch ends.
                ProtocolStrategyController.rhythmsVolume = p1
                deviceProtocol?.setRhythmsVolume(p1)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }

        })
        // This is set after the listener is attached, so if it changes the progress it also
        // resends the stored volume to the device.
        volume_sb.progress = ProtocolStrategyController.rhythmsVolume
    }

    fun setOnCheckedChangeListener2(onCheckedChangeListener: () -> Unit) {
        this.onCheckedChangeListener = onCheckedChangeListener
    }

    fun updateRhythmName(name: String) {
        // Only the name of the shared params is updated; its value is always set to 0. Nothing
        // happens if those params are null.
        ProtocolStrategyController.rhythmsParams?.setParams(name, 0)
    }

    private fun updateCurrentRhythmLabel() {
        runSafely {
            if (ProtocolStrategyController.rhythmsOpen) {
                // The chosen index comes from shared state and is not range-checked against
                // rhythmNames before the lookup.
                updateRhythmName(rhythmNames[ProtocolStrategyController.choseRhythmsIndex])
            } else {
                updateRhythmName(getString(R.string.close))
            }
        }
    }

    /**
     * Same three-digit padding as the list dialog, so slot labels and picker labels match.
     */
    fun formatItemName(value: Int, name: String): String {
        val zero: String = if (value < 10) {
            "00"
        } else if (10 <= value && value < 100) {
            "0"
        } else {
            ""
        }

        return "$zero$value  $name"
    }
}
