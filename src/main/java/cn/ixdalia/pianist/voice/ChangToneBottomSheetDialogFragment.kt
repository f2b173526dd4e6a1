/*
 * Shows a nearly full-screen bottom sheet listing the selectable tones and applies the tapped one.
 * When the view is created, the list is attached to the RecyclerView. Then setupToneList fills the
 * adapter from a tone list cached in ProtocolStrategyController, building that list from
 * R.array.tone_list on first use. A tap sends the tone to the current device protocol, reports it
 * through setToneParams and stores the chosen index back in the controller. onStart sizes the
 * sheet from topMargin and expands it.
 */
package cn.ixdalia.pianist.voice

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixdalia.pianist.R
import cn.ixdalia.pianist.adapter.ProtocolToneListAdapter
import cn.ixdalia.pianist.midi.io.device.DeviceManager
import cn.ixdalia.pianist.midi.protocol.ProtocolStrategyController
import cn.ixdalia.pianist.pojo.ProtocolParams

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.log.AppUtils

class ChangToneBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Space left above the sheet. It is read in onStart, so it must be set before the dialog is
     * shown.
     */
    var topMargin = 0
    var behavior: BottomSheetBehavior<FrameLayout>? = null
    private val adapter = ProtocolToneListAdapter()

    /**
     * Evaluated once, when this fragment instance is constructed. A protocol that changes later is
     * not seen by the click handler.
     */
    private val deviceProtocol = DeviceManager.getDeviceProtocol()
    private lateinit var toneList: List<ProtocolParams>

    /**
     * Zero-pads the index to three digits and adds two spaces before the name. For example, 7
     * gives "007  name", 42 gives "042  name" and 150 gives "150  name".
     */
    private fun formatToneLabel(index: Int, name: String): String {
        val prefix = when {
            index < 10 -> "00"
            index in 10..99 -> "0"
            else -> ""
        }

        return "$prefix${index}  $name"
    }

    /**
     * Reuses the shared cached list when it has entries. Otherwise it builds one entry per
     * resource string, with paramsValue equal to the array index, and caches the result so later
     * sheets skip the rebuild.
     */
    private fun loadToneList() {
        val resource = resources.getStringArray(R.array.tone_list)
        if (ProtocolStrategyController.toneList.isNotEmpty()) {
            toneList = ProtocolStrategyController.toneList
        } else {
            toneList = resource.mapIndexed { index, s ->
                val params = ProtocolParams(formatToneLabel(index, s), index)
                params
            }

            ProtocolStrategyController.toneList.addAll(toneList)
        }
    }

    private fun computeSheetHeight(): Int {
        // Leaves topMargin pixels uncovered at the top. For example, a 2000 px screen with
        // topMargin 300 gives a 1700 px sheet.
        return AppUtils.getScreenHeight(requireContext()) - topMargin
    }

    /**
     * Must run after loadToneList has filled toneList and after the view exists, because it calls
     * requireView.
     */
    private fun setupToneList() {
        loadToneList()
        adapter.addAll(toneList)
        // Selection is passed as a paramsValue, which matches the list position for entries built
        // by loadToneList.
        adapter.select(ProtocolStrategyController.choseToneIndex)
        adapter.setItemClickListener { _, data ->
            deviceProtocol?.run {
                setTone(data.paramsValue)
            }
            ProtocolStrategyController.setToneParams?.setParams(data.paramsName, data.paramsValue)
            adapter.select(data.paramsValue)
            adapter.notifyDataSetChanged()
            ProtocolStrategyController.choseToneIndex = data.paramsValue
        }

        requireView().findViewById<ImageView>(R.id.close_iv).setOnClickListener { 
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.change_tone_bottom_sheet_dialog_layout, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is emptied here. Otherwise setupToneList would
        // append a second copy of the list when the view is recreated.
        adapter.clear()

    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        val dialog: BottomSheetDialog = dialog as BottomSheetDialog

        val bottomSheet = dialog.delegate.findViewById<FrameLayout>(R.id.design_bottom_sheet)

        if (bottomSheet != null) {
            val layoutParams = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = computeSheetHeight()
            behavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.tone_rv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@ChangToneBottomSheetDialogFragment.adapter
        }
        
        setupToneList()
    }
}
