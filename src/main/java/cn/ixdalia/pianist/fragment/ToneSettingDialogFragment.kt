/*
 * Shows and edits the piano's tone settings in a dialog: a main tone list, plus a double-tone list
 * that appears only while the double-tone switch is on. Both lists are loaded once into
 * ProtocolStrategyController and reused, so later edits persist across dialog openings. Clicks
 * send the new value to the connected device and then record it in the controller. The summary
 * label is then refreshed and the optional change listener is notified. initViews must fill the
 * adapters before initData attaches them and binds the listeners.
 */
package cn.ixdalia.pianist.fragment

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.requestFocusTouch
import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ProtocolToneAdapter
import cn.ixdalia.pianist.databinding.DialogFragmentToneSettingLayoutBinding
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.ProtocolMutex
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import cn.ixdalia.pianist.pojo.ProtocolParams

class ToneSettingDialogFragment : BaseDialogFragment<DialogFragmentToneSettingLayoutBinding>() {

    /**
     * Two separate adapter instances, so each list keeps its own selection.
     */
    private val toneAdapter = ProtocolToneAdapter()
    private val doubleToneAdapter = ProtocolToneAdapter()
    private lateinit var toneList: List<ProtocolParams>
    private lateinit var doubleToneList: List<ProtocolParams>
    /**
     * Fetched once when the fragment is built; if it is null, every device call below is skipped
     * by the safe call.
     */
    private val deviceProtocol = DeviceManager.getDeviceProtocol()
    private var checkedChangeListener: (() -> Unit)? = null
    /**
     * One dialog instance is reused for both lists, so its listener is bound only once.
     */
    private val toneListDialog: ToneListDialogFragment by lazy { ToneListDialogFragment() }

    // Zero-pads the index to three digits in front of the tone name
    private fun formatToneName(index: Int, name: String): String {
        // For example, index 7 gives "007  name", 42 gives "042  name", and 123 gives "123  name"
        // with no padding.
        val prefix = when {
            index < 10 -> "00"
            index in 10..99 -> "0"
            else -> ""
        }
        return "$prefix$index  $name"
    }

    private fun ToneSettingDialogFragment.loadToneLists() {
        val toneArray = resources.getStringArray(R.array.tone_list)

        // When the controller already holds entries, the field points at that same list, so the
        // setParams edits made later change the shared entries.
        if (ProtocolStrategyController.toneList.isNotEmpty()) {
            toneList = ProtocolStrategyController.toneList
        } else {
            toneList = (toneArray.mapIndexed { index, name ->
                val toneName = formatToneName(index, name)
                ProtocolParams(toneName, index)
            }).take(6)
            ProtocolStrategyController.toneList.addAll(toneList)
        }

        if (ProtocolStrategyController.doubleToneList.isNotEmpty()) {
            doubleToneList = ProtocolStrategyController.doubleToneList
        } else {
            doubleToneList = (toneArray.mapIndexed { index, name ->
                val toneName = formatToneName(index, name)
                ProtocolParams(toneName, index)
            }).take(3)
            ProtocolStrategyController.doubleToneList.addAll(doubleToneList)
        }
    }

    /**
     * Writes the label through setToneName, which stores value 0. Double tone wins when it is on.
     * Otherwise, index 0 gives the normal label and a positive index keeps the current name. A
     * negative index leaves the label unchanged.
     */
    private fun updateToneLabel() {
        if (ProtocolStrategyController.choseToneIndex == 0) {
            setToneName(getString(R.string.normal))
        } else if (ProtocolStrategyController.choseToneIndex > 0) {
            setToneName(ProtocolStrategyController.setToneParams?.paramsName)
        }

        if (ProtocolStrategyController.openDoubleTone) {
            setToneName(getString(R.string.double_tone))
        } else if (ProtocolStrategyController.choseToneIndex == 0) {
            setToneName(getString(R.string.normal))
        } else if (ProtocolStrategyController.choseToneIndex > 0) {
            setToneName(ProtocolStrategyController.setToneParams?.paramsName)
        }
    }

    override val layoutResId: Int
        get() = R.layout.dialog_fragment_tone_setting_layout

    // The layout's views, by the names the dialog uses for them.
    private val main_tone_rv: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.main_tone_rv)
    /**
     * requireView throws if any of these getters runs before the view exists or after it is
     * destroyed.
     */
    private val second_tone_rv: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.second_tone_rv)
    private val second_tone_ll: View get() = requireView().findViewById(R.id.second_tone_ll)
    private val back_iv: View get() = requireView().findViewById(R.id.back_iv)
    private val double_tone_sw: CompoundButton get() = requireView().findViewById(R.id.double_tone_sw)
    private val sv: androidx.core.widget.NestedScrollView get() = requireView().findViewById(R.id.sv)

    override fun initViews() {
        loadToneLists()
        toneAdapter.addAll(toneList)
        toneAdapter.setSelectedValue(ProtocolStrategyController.choseToneIndex)
        doubleToneAdapter.addAll(doubleToneList)
        doubleToneAdapter.setAllVisible(true)
        doubleToneAdapter.setSelectedValue(ProtocolStrategyController.choseDoubleToneIndex)
    }

    override fun initData() {
        main_tone_rv.adapter = toneAdapter
        main_tone_rv.layoutManager = LinearLayoutManager(requireContext())
        main_tone_rv.requestFocusTouch()
        second_tone_rv.adapter = doubleToneAdapter
        second_tone_rv.layoutManager = LinearLayoutManager(requireContext())
        // Hidden first; setting the switch in bindListeners shows the section again when double
        // tone is already on.
        second_tone_ll.visibility = View.GONE
        bindListeners()
    }

    private fun onBackClicked(view: View) {
        dismiss()
    }

    private fun onDoubleToneChecked(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            second_tone_ll.visibility = View.VISIBLE
            // Posted so the scroll runs after the newly visible section has been laid out.
            sv.post { scrollToBottom() }
        } else {
            second_tone_ll.visibility = View.GONE
        }
        // Device commands go out only on a real change, so restoring the switch state at open does
        // not resend them.
        if (isChecked != ProtocolStrategyController.openDoubleTone) {
            if (isChecked) {
                ProtocolMutex.doubleToneSwitch()
            }
            deviceProtocol?.doubleToneSwitch(isChecked)
            ProtocolStrategyController.openDoubleTone = isChecked
        }
        updateToneLabel()
        checkedChangeListener?.invoke()
    }

    private fun ToneSettingDialogFragment.scrollToBottom() {
        sv.smoothScrollBy(0, sv.height + 500)
    }

    private fun bindListeners() {
        back_iv.setOnClickListener { onBackClicked(it) }
        double_tone_sw.setOnCheckedChangeListener { buttonView, isChecked ->
            onDoubleToneChecked(buttonView, isChecked)
        }
        // Set after the listener is attached, so a stored "on" state shows the second list and
        // updates the label.
        double_tone_sw.isChecked = ProtocolStrategyController.openDoubleTone

        toneAdapter.setItemClickListener { _, data ->
            deviceProtocol?.setTone(data.paramsValue)
            ProtocolStrategyController.setToneParams?.setParams(data.paramsName, data.paramsValue)
            // Selection is keyed by paramsValue, not by row position.
            toneAdapter.setSelectedValue(data.paramsValue)
            toneAdapter.notifyDataSetChanged()
            ProtocolStrategyController.choseToneIndex = data.paramsValue
            updateToneLabel()
            checkedChangeListener?.invoke()
        }
        doubleToneAdapter.setItemClickListener { _, data ->
            deviceProtocol?.setDoubleTone(data.paramsValue)
            doubleToneAdapter.setSelectedValue(data.paramsValue)
            doubleToneAdapter.notifyDataSetChanged()
            ProtocolStrategyController.choseDoubleToneIndex = data.paramsValue
            updateToneLabel()
        }
        // Replaces the tapped row's name and value in whichever list the dialog was opened for.
        toneListDialog.setChoseToneListener { selectedTonePosition, isDoubleTone, params ->
            if (!isDoubleTone) {
                toneList[selectedTonePosition].setParams(params.paramsName, params.paramsValue)
                toneAdapter.notifyDataSetChanged()
            } else {
                doubleToneList[selectedTonePosition].setParams(params.paramsName, params.paramsValue)
                doubleToneAdapter.notifyDataSetChanged()
            }
        }
        toneAdapter.setOnToneClickListener { position, isChecked ->
            toneListDialog.setCheckedTone(isChecked)
            toneListDialog.setSelectedIndex(position)
            toneListDialog.show(childFragmentManager, "getToneList")
        }
        doubleToneAdapter.setOnToneClickListener { position, isChecked ->
            toneListDialog.setCheckedTone(isChecked)
            toneListDialog.setSelectedIndex(position)
            toneListDialog.show(childFragmentManager, "getToneList")
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: () -> Unit) {
        checkedChangeListener = onCheckedChangeListener
    }

    private fun setToneName(name: String?) {
        ProtocolStrategyController.setToneParams?.setParams(name ?: getString(R.string.custom), 0)
    }

    /**
     * Empties both adapters when the view goes, since the adapters outlive the view and initViews
     * fills them again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toneAdapter.clear()
        doubleToneAdapter.clear()
    }

}
